package io.galnovio.location

/**
 * Config object for the location module
 */
class LocationConfig {
}
