package com.zalmeza.sanaig

import apiserver.ApiServer

/**
 * The API server stand-in, started once on a free port of this machine, with the app's API setting
 * pointed at it. Call [start] before the application is created (from a @BeforeClass method).
 */
object TestServer {
    val server: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("sanaig.api.url", it.baseUrl) }
    }

    fun start(): ApiServer = server
}
