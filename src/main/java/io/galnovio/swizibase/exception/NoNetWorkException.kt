package io.galnovio.swizibase.exception

/**
 * Raised in place of a request when the device has no active connection.
 */
class NoNetWorkException : Exception("No network")
