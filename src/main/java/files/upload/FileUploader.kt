package files.upload

import app.upload.FileDescriptor
import gk.c0_2
import gk.x_2
import gk.y_2
import net.selberex.HostConfig
import ru.zenvinex.component_uploader.data.network.model.UploadFileJsonResponse
import we.v_2

class FileUploader(
    private val api: FileStorageApi,
    private val urlProvider: HostConfig,
) {

    private fun mediaTypeOf(file: FileDescriptor) = x_2.e.b(file.mimeType)

    /**
     * The whole file must already be in memory as byteArray. The URL is resolved again on every
     * call.
     */
    fun upload(file: FileDescriptor, byteArray: ByteArray): v_2<UploadFileJsonResponse> {
        val url = urlProvider.provideUrl(FileStorageApi.UPLOAD_FILE)
        val requestBody = c0_2.Companion.p(byteArray, mediaTypeOf(file))
        // The part is keyed "file" and carries the descriptor's own name.
        val part = y_2.c_2.c.c("file", file.name, requestBody)
        return api.uploadFile(url, part)
    }

}
