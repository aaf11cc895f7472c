/*
 * The "dev" environment; its player API key becomes "player-dev".
 */
package io.galnovio.dataprovider.info

class InfoDev : InfoEnv() {
    override val env = "dev"
}
