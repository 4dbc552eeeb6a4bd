/*
 * Holds a picked document's URI, MIME type, display name and size.
 */
package filechooser

import android.net.Uri

class FileInfo(
    val uri: Uri,
    val mimeType: String,
    val name: String,
    val size: Long
)
