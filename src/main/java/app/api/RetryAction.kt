/*
 * Carries the middle and last steps of a file upload, plus the confirm button of real-name
 * submission, in one class selected by kind. Kind 0 takes the upload URL response, puts the body
 * at that URL, and chains kind 1. After the put, kind 1 confirms the file name with the upload
 * type held in the Ref.
 */
package app.api

import com.lxj.xpopup.interfaces.OnConfirmListener
import com.zalmeza.sanaig.library.network.model.UploadResponse
import com.zalmeza.sanaig.ui.auth.RealNameAuthActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.Serializable
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody

/** Upload step (kind 0: put the file, otherwise: confirm it) or real-name confirmation, depending on [kind]. */
class RetryAction<T : Any, R : Any>(val kind: Int, val extra: Serializable, val owner: Any?, val value: Any?) : Function<T, R>, OnConfirmListener {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: T): R {
        return (when (kind) {
            0 -> {
                val fileRepo = owner as FileRepository
                val requestBody = value as RequestBody
                val fileType = extra as Ref.ObjectRef<UploadType>
                val uploadResponse = o as UploadResponse
                // The url must be non-null; a null url throws inside flatMap, which fails the
                // Single.
                val uploadSource = fileRepo.uploader.postCommonData(uploadResponse.url!!, requestBody)
                uploadSource.flatMap(RetryAction<Unit, Single<UploadResponse>>(1, fileType, fileRepo, uploadResponse))
            }

            else -> {
                val fileRepo = owner as FileRepository
                val response = value as UploadResponse
                val fileType = extra as Ref.ObjectRef<UploadType>
                val result = o as Unit
                // The file name comes from the URL response, not from the put's result, which is
                // only Unit.
                fileRepo.api.confirmUpload(response.fileName, fileType.element)

            }
        } as Any) as R
    }

    /**
     * value is passed as the first argument and extra as the second; both must be Strings, and
     * owner must be a RealNameAuthActivity.
     */
    override fun onConfirm() {
        (owner as RealNameAuthActivity).submitRealName(value as String, extra as String)
    }
}
