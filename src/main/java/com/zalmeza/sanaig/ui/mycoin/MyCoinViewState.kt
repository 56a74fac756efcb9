/*
 * Holds the coin screen state: an error, a tip message, a coin summary and a charge list, each
 * null unless set.
 */
package com.zalmeza.sanaig.ui.mycoin

import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.CoinSummary

data class MyCoinViewState(
  
  val error: Throwable? = null, 
  
  val tipMessage: String? = null, 
  
  val coinSummary: CoinSummary? = null, 
  
  val chargeList: List<ChargeInfo?>? = null)
