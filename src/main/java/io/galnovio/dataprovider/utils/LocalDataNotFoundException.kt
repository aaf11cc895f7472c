/*
 * Data source exception for data missing locally; message is fixed.
 */
package io.galnovio.dataprovider.utils

class LocalDataNotFoundException(): DataSourceException("Data not found in local data source")
