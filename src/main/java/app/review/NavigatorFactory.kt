/*
 * Factory functions that pick the store redirector as the launcher and the review requester as the
 * review factory.
 */
package app.review

import android.app.Application
import app.review2.ReviewRequester
import app.review2.StoreRedirector

internal fun createLauncher(application: Application): ExternalLauncher =
    StoreRedirector(application)

internal fun createDefaultLauncher(): ReviewManagerFactory2 = ReviewRequester()
