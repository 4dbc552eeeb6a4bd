/*
 * Sealed interface for UploadingFile, UploadedFile and ErrorFile, so a when over them can be
 * exhaustive.
 */
package app.upload

sealed interface UploadFile {
    val name: String
    val size: Long
    val uri: FileUri
    val mimeType: String
}
