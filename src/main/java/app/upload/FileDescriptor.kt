/*
 * Plain file metadata; it is not a data class, so equality compares identity.
 */
package app.upload

class FileDescriptor(
    val name: String,
    val size: Long,
    val mimeType: String,
    val uri: FileUri
)
