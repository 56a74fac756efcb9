/*
 * Wraps the API calls for affinity lookup, scene status, withdrawal and file upload in RxJava
 * streams. Each stream ends in an onErrorResumeNext handler built from OooO00o_2 or OooO0O0_2 with
 * a number. An upload makes three requests chained through RetryAction: it gets an upload URL,
 * puts the body there, then confirms the file name.
 */
package app.api

import androidx.constraintlayout.core.state.OooO00o_2
import androidx.constraintlayout.core.state.OooO0O0_2
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.zalmeza.sanaig.library.network.model.UploadResponse
import com.zalmeza.sanaig.library.network.model.WithDrawResponse
import com.zalmeza.sanaig.library.network.model.request.WithDrawRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody

class FileRepository {
    /**
     * Both services are taken from RetrofitClient when the repository is built, and RetryAction
     * reaches them through this repository.
     */
    val api: ApiService = RetrofitClient.yiliaoApi
    val uploader: CommonApi = RetrofitClient.commonApi

    fun fetchUser(userId: String): Single<AffinityInfo> {
        val value = api.getAffinity(userId)
        return value.onErrorResumeNext(
            OooO00o_2(21)
        )
    }


    fun fetchRecord(s: String): Observable<Unit> {
        return api.postSceneStatus(s).onErrorResumeNext(
            OooO0O0_2(27)
        )

    }

    fun withdraw(amount: String, platform: WalletPlatform): Observable<WithDrawResponse> {
        return api.withdraw(WithDrawRequest(amount, platform)).onErrorResumeNext(
            OooO0O0_2(24)

        )
    }


    /**
     * The file name is the current millisecond time plus an extension chosen from the type string.
     * For example, type image/png at 12345 ms gives 12345.png with upload type Image.
     */
    fun uploadFile(type: String, requestBody: RequestBody): Single<UploadResponse> {
        val timeStamp = System.currentTimeMillis()
        // The type is held in a Ref so the same holder can be passed along to RetryAction, which
        // reads its element when confirming.
        val uploadTypeObjectReference = Ref.ObjectRef<UploadType>()
        uploadTypeObjectReference.element = UploadType.Image
        // A type matching none of image, audio or video leaves the name empty and the upload type
        // Image.
        var actualFileName = ""
        if (type.contains("image")) {
            if (type.contains("png")) {
                actualFileName = "${timeStamp}.png"

            } else if (type.contains("bmp")) {
                actualFileName = "${timeStamp}.bmp"

            } else
                actualFileName = "${timeStamp}.jpeg"
            uploadTypeObjectReference.element = UploadType.Image
        } else if (type.contains("audio")) {

            actualFileName = "${timeStamp}.mp3"
            uploadTypeObjectReference.element = UploadType.Audio
        } else if (type.contains("video")) {

            actualFileName = "${timeStamp}.mp4"
            uploadTypeObjectReference.element = UploadType.Video
        }
        // A failure in any of the three steps reaches the single onErrorResumeNext at the end.
        return api.getUploadUrl(actualFileName, uploadTypeObjectReference.element).flatMap(
                RetryAction<UploadResponse, Single<UploadResponse>>(0, uploadTypeObjectReference, this, requestBody)
            ).onErrorResumeNext(
            OooO00o_2(26)
        )

    }


}
