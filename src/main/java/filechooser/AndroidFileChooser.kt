/*
 * Lets the user pick documents with the OpenMultipleDocuments contract and posts their URIs,
 * names, sizes and MIME types to the router as SelectedFiles under the command's requestId. attach
 * must run before open, because it registers the launcher with the activity's result registry.
 * open stores a per-command callback, so the latest open decides where the next result goes.
 */
package filechooser

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.navigation3.AppRouter

internal class AndroidFileChooser(
    private val activity: FragmentActivity
) : FileChooser {

    /**
     * Both fields are shared by attach, open and the registry callback, and they stay null until
     * set.
     */
    private var launcher: ActivityResultLauncher<Array<String>>? = null
    private var onResult: ((List<Uri>) -> Unit)? = null

    override fun open(command: OpenFileChooser, router: AppRouter) {
        onResult = createResultCallback(command, router)
        // The MIME types become the picker's input array; while attach has not run, launcher is
        // null and nothing is launched.
        launcher?.launch(command.mimeTypes.toTypedArray())
    }

    /**
     * Registration under a fixed key, tied to the owner's lifecycle, makes the registry deliver
     * picked URIs to deliverResult.
     */
    override fun attach(owner: LifecycleOwner) {
        launcher = activity.activityResultRegistry.register(
            key,
            owner,
            ActivityResultContracts.OpenMultipleDocuments(),
        ) { deliverResult(it) }
    }

    private fun createResultCallback(
        command: OpenFileChooser,
        router: AppRouter,
    ): (List<Uri>) -> Unit = { files ->
        router.setResult(command.requestId, SelectedFiles(files.map { resolveFile(it) }))
    }

    private fun deliverResult(files: List<Uri>) {
        onResult?.invoke(files)
    }

    companion object {
        private const val key = "FileChooserNavigator"
    }

    /**
     * Reads DISPLAY_NAME and SIZE from the cursor's first row; when query returns null, the result
     * is an empty name and a size of 0.
     */
    private fun queryFileInfo(uri: Uri, contentResolver: ContentResolver): Pair<String, Long> {
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            val name = cursor.getString(nameIndex)
            val size = cursor.getLong(sizeIndex)
            return Pair(name, size)
        }
        return Pair("", 0)
    }

    private fun resolveFile(uri: Uri): FileInfo {
        val contentResolver = activity.contentResolver

        val (name, size) = queryFileInfo(uri, contentResolver)
        // getType can return null, and orEmpty turns that into an empty string.
        val mimeType = contentResolver.getType(uri).orEmpty()

        return FileInfo(
            uri = uri,
            mimeType = mimeType,
            name = name,
            size = size
        )
    }

}
