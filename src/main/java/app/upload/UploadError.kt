/*
 * Upload failure reasons, carried in the error property of ErrorFile.
 */
package app.upload

enum class UploadError {
    MAX_SIZE,
    UNAVAILABLE_MIME_TYPE,
    UPLOAD_ERROR,
    UPLOADER_MAX_SIZE;
}
