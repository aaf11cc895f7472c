package com.galnovio.genericui.exception

/**
 * Thrown when the toolkit is given no usable style configuration.
 */
class ConfigException(message: String) : Exception(message)
