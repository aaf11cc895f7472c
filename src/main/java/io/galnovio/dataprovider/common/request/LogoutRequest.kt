/*
 * Base request with no added fields, used to log out.
 */
package io.galnovio.dataprovider.common.request

class LogoutRequest : GalnovioBaseRequest()
