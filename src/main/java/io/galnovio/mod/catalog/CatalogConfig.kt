/*
 * Holds no state; CatalogModule returns one new instance for each existing catalog section.
 */
package io.galnovio.mod.catalog

class CatalogConfig {
}
