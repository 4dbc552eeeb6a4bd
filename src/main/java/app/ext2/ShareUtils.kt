/*
 * Builds plain-text share intents and launches them through the system chooser titled with
 * shareChooserTitle.
 */
package app.ext2

import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat
import text.DialogStrings

fun Context.startChooser(intent: Intent) {
    startActivity(
        Intent.createChooser(intent, getString(DialogStrings.shareChooserTitle)))
}

fun Context.createShareIntent(message: String, subject: String?): Intent {
    val intent = ShareCompat.IntentBuilder(this)
        .setType("text/plain")
        .setText(message)
        .setSubject(subject)
        .intent
    val chooserIntent = Intent.createChooser(
        intent, getString(DialogStrings.shareChooserTitle))
    // An empty array adds no extra targets to the chooser.
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Intent>())
    return chooserIntent
}

fun Context.share(message: String, subject: String? = null) {
    // The intent is already a chooser, so it is started directly rather than through startChooser.
    startActivity(createShareIntent(message, subject))
}
