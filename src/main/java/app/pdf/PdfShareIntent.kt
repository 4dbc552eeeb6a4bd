package app.pdf

import android.content.Intent
import android.net.Uri

/** An intent that sends the PDF at [uri] to another app, which may read it through the grant. */
fun createShareIntent(uri: Uri): Intent =
    Intent(Intent.ACTION_SEND)
        .setType("application/pdf")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
