/*
 * Open base exception for data source failures, message optional.
 */
package io.galnovio.dataprovider.utils

open class DataSourceException(message: String? = null): Exception(message)
