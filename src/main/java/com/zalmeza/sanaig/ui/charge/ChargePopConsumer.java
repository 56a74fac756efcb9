/*
 * Routes values from an Rx stream into ChargePopViewModel, choosing the path by the type code
 * fixed at construction.
 */
package com.zalmeza.sanaig.ui.charge;

import com.zalmeza.sanaig.library.network.model.AlipayResponse;

import io.reactivex.rxjava3.functions.Consumer;

public final class ChargePopConsumer implements Consumer<Object> {
    public final int type;
    public final ChargePopViewModel model;
    public ChargePopConsumer(ChargePopViewModel model, int type) {
        this.type=type;
        this.model=model;
    }

    @Override
    public final void accept(Object t) {
        // Types 0 and 1 post a ChargePopViewState, and any other type sends an AlipayResponse to
        // alipayResponseSubject. Putting default before case 1 does not change matching, and a
        // value of the wrong class fails its cast.
        switch (type) {
            case 0:
                model.postResult((ChargePopViewState) t);
                break;
            default:
                model.alipayResponseSubject.onNext((AlipayResponse) t);
                break;
            case 1:
                model.postResult((ChargePopViewState) t);
                break;
        }
    }
}
