package upload

import android.content.ContentResolver
import android.net.Uri
import app.upload.FileDescriptor
import app.upload.FileToken
import files.upload.FileUploader as FileUploadDataSource
import ru.zenvinex.api_impl.tools.handleStatus
import io.reactivex.Single

/**
 * Отвечает за загрузку фала в подключенное файлохранилице.
 */
class FileUploader(
    private val dataSource: FileUploadDataSource,
    private val contentResolver: ContentResolver,
) {

    /**
     * Алгоритм загрузки файла:
     * 1. Читаем файл в память
     * 2. Загружаем файл
     * 3. Сопоставляем ответ из датасорса в доменную модель.
     */
    fun upload(file: FileDescriptor): Single<FileToken> {
        // The whole file is read into memory before the upload starts.
        return Single.fromCallable { readBytes(file.uri.value) }
            .flatMap { dataSource.upload(file, it) }
            .handleStatus()
            .map { FileToken(it.token) }
    }

    /**
     * Returns null when no stream could be opened.
     */
    private fun readBytes(uri: String): ByteArray? {
        // openInputStream may return null; use closes a non-null stream even when reading fails.
        return contentResolver.openInputStream(Uri.parse(uri)).use { stream ->
            stream?.readBytes()
        }
    }
}
