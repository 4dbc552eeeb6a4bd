package app.ext2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Copies text to clipboard
 * @param showMessageIfNeed called after copying unless [AndroidVersions.isAtLeastTiramisu] is true
 */
fun Context.copyToClipboard(text: String, label: String? = null,
    showMessageIfNeed: () -> Unit
) {
    val clipboardManager = getSystemService(
        Context.CLIPBOARD_SERVICE) as? ClipboardManager // nullable
    if (clipboardManager != null) {
        val clipData = ClipData.newPlainText(label /* label */, text /* text */)
        clipboardManager.setPrimaryClip(clipData)
        // From Android 13 the system shows its own copy confirmation, so the callback runs only on
        // older versions to avoid a duplicate message.
        if (!AndroidVersions.isAtLeastTiramisu()) {
            showMessageIfNeed()
        }
    }
}
