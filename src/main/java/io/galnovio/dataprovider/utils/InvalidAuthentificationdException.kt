/*
 * Data source exception signalling invalid authentication, with fixed message.
 */
package io.galnovio.dataprovider.utils

class InvalidAuthentificationdException(): DataSourceException("Authentification invalid")
