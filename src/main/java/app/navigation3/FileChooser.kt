package app.navigation3

import we.j_2

interface FileChooser {
    /**
     * Callers choose the result type T for each pick.
     */
    fun <T : Any> pickFile(mimeTypes: List<String>): j_2<T>
}
