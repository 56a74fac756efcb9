package com.zalmeza.sanaig.ui.wechat

import androidx.constraintlayout.core.state.OooO00o_2
import androidx.constraintlayout.core.state.OooO0OO_2
import app.api.FileRepository
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext

class StopSingleCertRequestMapper(val viewModel: StopSingleCertViewModel, val index: Int) :
    Function<String, Any> {
    // index 0 loads the certificate, any other index requests one
    override fun apply(userId: String): Any {
        if (index != 0) {
            val fileRepository = viewModel.repository.fileRepository as FileRepository
            val request = SingleResumeNext(fileRepository.api.requestStopSingleCert(userId), OooO0OO_2(29))
                .toObservable()
            // StopCertErrorHandler gets 1 here and 0 below, matching the call that built the
            // stream.
            return ObservableOnErrorNext(
                request,
                StopCertErrorHandler(
                    viewModel,
                    1
                )
            )
        }
        // Index 0 path; this cast also throws ClassCastException if fileRepository is another
        // type.
        val fileRepository = viewModel.repository.fileRepository as FileRepository
        val cert = SingleResumeNext(fileRepository.api.getStopSingleCert(userId), OooO00o_2(29))
            .toObservable()
        return ObservableOnErrorNext(
            cert,
            StopCertErrorHandler(
                viewModel,
                0
            )
        )
    }
}
