package io.galnovio.mod.pellatro

/**
 * Configuration d'une section Pellatro.
 */
class PellaTroConfig {

}
