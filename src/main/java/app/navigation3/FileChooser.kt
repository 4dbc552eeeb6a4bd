/*
 * Declares file picking by MIME types, answering with at most one result.
 */
package app.navigation3

import io.reactivex.Maybe

interface FileChooser {
    fun <T : Any> pickFile(mimeTypes: List<String>): Maybe<T>
}
