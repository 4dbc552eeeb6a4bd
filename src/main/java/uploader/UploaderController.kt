/*
 * Declares operations on numbered uploaders: allocating an id, observing an uploader's state,
 * adding or updating files, picking files, reading uploaded files and clearing all uploaders.
 */
package uploader

import androidx.lifecycle.LiveData
import app.upload.UploadFile
import app.upload.UploadedFile

interface UploaderController {
    fun observeUploader(uploaderId: Int): LiveData<UploaderViewState>

    fun nextUploaderId(): Int

    fun updateFile(uploaderId: Int, uploaderFile: UploadFile)

    fun addFile(uploaderId: Int, uploaderFile: UploadFile)

    fun loadFiles(uploaderId: Int)

    fun clearUploaders()

    fun getUploaderFiles(uploaderId: Int): List<UploadedFile>
}
