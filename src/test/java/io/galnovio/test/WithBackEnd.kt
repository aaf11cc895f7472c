package io.galnovio.test

import org.junit.AfterClass
import org.junit.BeforeClass

/** A test class on the back-end stand-in: started before the application starts, as the start command does, and stopped after the class. */
abstract class WithBackEnd {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackEnd() {
            DemoApp.startBackEnd()
        }

        @JvmStatic
        @AfterClass
        fun stopBackEnd() = DemoApp.stopBackEnd()
    }
}
