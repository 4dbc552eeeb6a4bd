package files.upload

import am.l_2
import am.o_2
import am.q_2
import okhttp3.MultipartBody
import ru.zenvinex.component_uploader.data.network.model.UploadFileJsonResponse
import io.reactivex.Single

interface FileStorageApi {

    @l_2
    @o_2
    fun uploadFile(@am.y_2 url: String, @q_2 file: MultipartBody.Part): Single<UploadFileJsonResponse>

    companion object {
        // This is a relative path; FileUploader resolves it to a full URL through HostConfig.
        const val UPLOAD_FILE = "file_storage/attachments.json"
    }

}
