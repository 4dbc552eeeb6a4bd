/*
 * User actions from the uploader UI, where the file events carry the affected UploadFile.
 */
package uploader2

import app.upload.UploadFile

sealed interface UploaderEvent {
    data object OnUploaderClick : UploaderEvent

    data class OnDeleteFile(val file: UploadFile) : UploaderEvent

    data class OnReloadFile(val file: UploadFile) : UploaderEvent
}
