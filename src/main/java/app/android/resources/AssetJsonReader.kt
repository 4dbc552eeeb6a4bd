/*
 * Reads an asset file as text and exposes a Gson instance, which is the shared one by default.
 */
package app.android.resources

import android.content.Context
import com.google.gson.Gson

class AssetJsonReader(
    private val context: Context,
    val gson: Gson = app.android.resources.gson
) {
    fun readAsset(fileName: String): String {
        // `use` closes the reader even when reading throws.
        return context.assets
            .open(fileName)
            .bufferedReader()
            .use { it.readText() }
    }
}
