/*
 * Maps a trigger to the network call for the favourites screen, chosen by kind: 0 fetches the
 * favourites list, and any other value removes the favourite named by the incoming String.
 */
package com.zalmeza.sanaig.ui.main.message

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource
import androidx.constraintlayout.core.state.OooO0o_2

internal class FavContactFunction(
    private val model: FavContactViewModel,
    private val kind: Int,
) : Function<Any, ObservableSource<out Any>> {

    override fun apply(t: Any): ObservableSource<out Any> {

        return when (kind) {
            0 -> {
                (t as Unit)
                // Errors left after the OooO0o_2(18) resume reach FavContactHandler, which posts
                // an error state and completes with no items.
                io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(
                    io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(
                        model.userUseCase.api.api.getFavorites(), OooO0o_2(18)
                    ).toObservable(),
                    FavContactHandler(model)
                )
            }

            else -> {
                // Throws ClassCastException for any input that is not a String.
                t as String
                io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(
                    model.userUseCase.api.api.removeFavorite(t),
                    OooO0o_2(27)
                ).toObservable()
            }
        }



    }
}
