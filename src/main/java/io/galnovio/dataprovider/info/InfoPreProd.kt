/*
 * The "preprod" environment; its player API key becomes "player-preprod".
 */
package io.galnovio.dataprovider.info

class InfoPreProd : InfoEnv() {
    override val env = "preprod"
}
