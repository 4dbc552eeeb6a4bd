/*
 * Retrofit declaration for a multipart POST upload. The full address is passed on each call
 * through @Url, and UPLOAD_FILE is the relative path that FileUploader resolves into that address.
 */
package files.upload

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url
import okhttp3.MultipartBody
import ru.zenvinex.component_uploader.data.network.model.UploadFileJsonResponse
import io.reactivex.Single

interface FileStorageApi {

    @Multipart
    @POST
    fun uploadFile(@Url url: String, @Part file: MultipartBody.Part): Single<UploadFileJsonResponse>

    companion object {
        const val UPLOAD_FILE = "file_storage/attachments.json"
    }

}
