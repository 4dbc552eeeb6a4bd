/*
 * Result set on the router, holding details of the picked files.
 */
package filechooser

class SelectedFiles(
    val files: List<FileInfo>
)
