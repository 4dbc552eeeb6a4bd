/*
 * Wraps raw file bytes in a multipart part named "file" and sends it through FileStorageApi to the
 * address HostConfig builds from the upload path. The server's response comes back as a Single.
 */
package files.upload

import app.upload.FileDescriptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import net.selberex.HostConfig
import ru.zenvinex.component_uploader.data.network.model.UploadFileJsonResponse
import io.reactivex.Single

class FileUploader(
    private val api: FileStorageApi,
    private val urlProvider: HostConfig,
) {

    /**
     * Yields null when the MIME string cannot be parsed, and the body is then sent without a
     * content type.
     */
    private fun mediaTypeOf(file: FileDescriptor) = file.mimeType.toMediaTypeOrNull()

    fun upload(file: FileDescriptor, byteArray: ByteArray): Single<UploadFileJsonResponse> {
        val url = urlProvider.provideUrl(FileStorageApi.UPLOAD_FILE)
        val requestBody = byteArray.toRequestBody(mediaTypeOf(file))
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return api.uploadFile(url, part)
    }

}
