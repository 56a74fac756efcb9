/*
 * Bill screen state: a loading flag, a failure, or the loaded bill.
 */
package com.zalmeza.sanaig.ui.av

import com.zalmeza.sanaig.library.model.G2Bill

data class AVBillViewState(
        val loading: Boolean = false,
        val error: Throwable? = null,
        val bill: G2Bill? = null)
