/*
 * Maps upload error and availability values to string resource ids for display.
 */
package uploader2

import androidx.annotation.StringRes
import app.upload.UploadAvailability
import app.upload.UploadError
import app.upload.ui.UploaderStrings

@get:StringRes
val UploadError.stringRes: Int
    get() = when (this) {
        // Uploader-size and generic upload errors share one message. With no else branch, a new
        // UploadError case needs a mapping here to compile.
        UploadError.UPLOADER_MAX_SIZE,
        UploadError.UPLOAD_ERROR -> UploaderStrings.errorUpload

        UploadError.MAX_SIZE -> UploaderStrings.errorMaxFileSize

        UploadError.UNAVAILABLE_MIME_TYPE -> UploaderStrings.errorUnavailableMimeType
    }

@get:StringRes
val UploadAvailability.stringRes: Int
    get() = when (this) {
        UploadAvailability.AVAILABLE -> UploaderStrings.uploadAvailable
        UploadAvailability.MAX_COUNT -> UploaderStrings.limitMaxCount
        UploadAvailability.MAX_SIZE -> UploaderStrings.limitMaxSize
    }
