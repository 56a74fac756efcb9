package com.zalmeza.sanaig.library.network.model.request

import com.zalmeza.sanaig.library.model.SLocation

/**
 * Location may be null, so a heartbeat can be sent without one.
 */
data class HeartBeatRequest(
    val location: SLocation?
)
