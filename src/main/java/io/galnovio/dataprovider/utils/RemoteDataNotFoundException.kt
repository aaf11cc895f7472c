/*
 * Data source exception for data missing remotely; message is fixed.
 */
package io.galnovio.dataprovider.utils

class RemoteDataNotFoundException(): DataSourceException("Data not found in remote data source")
