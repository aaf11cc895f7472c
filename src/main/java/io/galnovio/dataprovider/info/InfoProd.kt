/*
 * The "prod" environment; its player API key becomes "player-prod".
 */
package io.galnovio.dataprovider.info

class InfoProd : InfoEnv() {
    override val env = "prod"
}
