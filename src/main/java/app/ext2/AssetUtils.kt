/*
 * Reads bundled assets through the context's AssetManager, either copying one to a file or loading
 * one as text, and the View variant uses its context.
 */
package app.ext2

import android.content.Context
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

fun Context.copyAssetToFile(assetSubfolderPath: String, assetFileName: String, toCopyDirPath: String, copiedFileName: String): File {
    val outFile = File(toCopyDirPath, copiedFileName)
    // An existing file is returned as it is, without checking it against the asset.
    if (!outFile.exists()) {
        try {
            val outputStream = FileOutputStream(outFile)
            outputStream.use { output ->
                val inputStream = assets.open(assetSubfolderPath + assetFileName)
                inputStream.use { input ->
                    input.copyTo(output)
                }
            }
        } catch (e: Throwable) {
            // Removes the partial file, which the exists check would otherwise return on the next
            // call.
            outFile.delete()
            throw e
        }
    }
    return outFile
}

fun Context.readAssetAsString(assetName: String): String? {
    return runCatching {
        ByteArrayOutputStream().use { outputStream ->
            assets.open(assetName).use { inputStream ->
                var read = inputStream.read()
                while (read != -1) {
                    outputStream.write(read)
                    read = inputStream.read()
                }
            }
            // Decodes with the platform default charset, and any failure gives null.
            outputStream.toString()
        }
    }.getOrNull()
}

fun View.readAssetAsString(assetName: String): String? {
    return context.readAssetAsString(assetName)
}
