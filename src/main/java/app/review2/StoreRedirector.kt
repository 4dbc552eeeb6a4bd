/*
 * Opens this app's store page through BaseExternalLauncher's primary and fallback hooks. The
 * primary hook uses a market: URI and the fallback uses the https store URL, both built from
 * packageName. Each hook returns the Boolean from startIfResolvable.
 */
package app.review2

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.review.BaseExternalLauncher

class StoreRedirector(private val application: Application) : BaseExternalLauncher() {
  override fun tryPrimaryLaunch(): Boolean {
    return application.startIfResolvable(
      buildMarketIntent().apply {
        // NEW_TASK is required when starting an activity from an Application context, and
        // NO_HISTORY drops the store screen from history once it is left.
        addFlags(
          Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
      }
    )
  }

  override fun tryFallbackLaunch(): Boolean {
    return application.startIfResolvable(
      buildStoreIntent().apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    )
  }

  private fun buildStoreIntent(): Intent {
    return Intent(
      Intent.ACTION_VIEW,
      Uri.parse("https://play.google.com/store/apps/details?id=" + application.packageName)
    )
  }

  protected fun buildMarketIntent(): Intent {
    return Intent(
      Intent.ACTION_VIEW,
      Uri.parse("market://details?id=" + application.packageName)
    )
  }
}
