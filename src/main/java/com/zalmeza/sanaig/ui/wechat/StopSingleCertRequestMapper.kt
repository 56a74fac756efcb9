package com.zalmeza.sanaig.ui.wechat

import androidx.constraintlayout.core.state.OooO00o_2
import androidx.constraintlayout.core.state.OooO0OO_2
import app.api.FileRepository
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2
import io.reactivex.rxjava3.internal.operators.single.OooO0o_2

class StopSingleCertRequestMapper(val viewModel: StopSingleCertViewModel, val index: Int) :
    Function<String, Any> {
    // index 0 loads the certificate, any other index requests one
    override fun apply(userId: String): Any {
        if (index != 0) {
            val fileRepository = viewModel.repository.fileRepository as FileRepository
            val request = OooO0o_2(fileRepository.api.requestStopSingleCert(userId), OooO0OO_2(29))
                .toObservable()
            // StopCertErrorHandler gets 1 here and 0 below, matching the call that built the
            // stream.
            return o0OO00O_2(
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
        val cert = OooO0o_2(fileRepository.api.getStopSingleCert(userId), OooO00o_2(29))
            .toObservable()
        return o0OO00O_2(
            cert,
            StopCertErrorHandler(
                viewModel,
                0
            )
        )
    }
}
