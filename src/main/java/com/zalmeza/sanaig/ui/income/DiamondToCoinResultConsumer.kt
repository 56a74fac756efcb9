/*
 * Posts either a diamond-to-coin item list or an error into the view model's coinList, chosen by
 * the type given at construction.
 */
package com.zalmeza.sanaig.ui.income

import com.zalmeza.sanaig.library.model.DiamondToCoinItem
import io.reactivex.rxjava3.functions.Consumer

class DiamondToCoinResultConsumer(
    private val model: DiamondToCoinViewModel,
    private val type: Int
) : Consumer<Any> {

    companion object {
        const val total = 0
    }

    @Suppress("UNCHECKED_CAST") override fun accept(value: Any) {
        val coin = model.coinList
        // Type 0 (total) casts the value to the item list. Any other type treats it as a
        // Throwable, so type 1 posts a state that holds only the error.
        when (type) {
            total -> {
                coin.postValue(DiamondToCoinViewState(list = (value as List<DiamondToCoinItem>)))
            }
            else -> {
                coin.postValue(DiamondToCoinViewState(value as Throwable))
            }
        }
    }
}
