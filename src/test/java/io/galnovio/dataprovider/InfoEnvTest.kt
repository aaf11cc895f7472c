/*
 * Checks that the prod, pre-prod and dev InfoEnv variants point both their back-office and storage
 * URLs at the loopback address with a positive port. It also checks that the system property
 * InfoEnv.BACKEND_URL_PROPERTY overrides both URLs. The property is cleared after each test so it
 * does not carry into others.
 */
package io.galnovio.dataprovider

import io.galnovio.dataprovider.info.InfoDev
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.dataprovider.info.InfoPreProd
import io.galnovio.dataprovider.info.InfoProd
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InfoEnvTest {

    @After
    fun clear() {
        System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
    }

    @Test
    fun everyEnvironmentPointsAtThisMachineUnlessTheSettingSaysOtherwise() {
        for (info in listOf(InfoProd(), InfoPreProd(), InfoDev())) {
            val url = URI(info.urlBO)
            assertEquals("127.0.0.1", url.host)
            assertTrue(url.port > 0)
            assertEquals(info.urlBO, info.urlStorage)
        }
        System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, "http://localhost:4567/")
        assertEquals("http://localhost:4567/", InfoProd().urlBO)
        assertEquals("http://localhost:4567/", InfoDev().urlStorage)
    }
}
