package com.zalmeza.sanaig

import org.junit.BeforeClass
import org.junit.Rule

/** A test of the app on the API server stand-in (started before the first application) under [AppRule]. */
abstract class ServerTest {
    @get:Rule
    val app = AppRule()

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }
}
