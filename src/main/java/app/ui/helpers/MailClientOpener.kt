/*
 * Opens a mail app for a given address in falling-back steps. The address's domain picks a known
 * app package and its web mail URL. That package is launched if its launch intent exists;
 * otherwise a generic email-app chooser is tried, and if that fails too, the caller's defaultBlock
 * gets the web URL. Addresses with no known domain go straight to the chooser and then to
 * defaultBlock with about:blank, which is also what a null activity gets.
 */
package app.ui.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import app.ext2.getLaunchIntent
import app.ext2.showToastRes
import ru.zenvinex.core.main.utils.toLowerCaseEnglish
import text.DialogStrings

object MailClientOpener {

    /**
     * Matches substrings of the lowercased address in order, so the first group containing any of
     * its listed domains wins.
     */
    private fun findMailApp(email: String): Pair<String, String>? = when {
        email.toLowerCaseEnglish().let { it.contains("gmail.com") || it.contains("gmail.ru") } ->
            "com.google.android.gm" to "https://mail.google.com/"

        email.toLowerCaseEnglish().let {
            it.contains("mail.ru") || it.contains("bk.ru") || it.contains("inbox.ru") || it.contains(
                "list.ru"
            )
        } -> "ru.mail.mailapp" to "https://mail.ru/"

        email.toLowerCaseEnglish().contains("yandex.ru") -> "ru.yandex.mail" to "https://mail.yandex.ru/"
        else -> null
    }

    /**
     * Returns false after showing a toast when no activity handles the chooser, letting callers
     * fall back.
     */
    private fun openMailChooser(activity: Activity): Boolean =
        try {
            val selectorIntent = Intent.makeMainSelectorActivity(
                Intent.ACTION_MAIN,
                Intent.CATEGORY_APP_EMAIL
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(Intent.createChooser(selectorIntent, ""))
            true
        } catch (e: ActivityNotFoundException) {
            showToastRes(activity, DialogStrings.mailAppNotFound)
            false
        }

    fun openMailApp(activity: Activity?, email: String, defaultBlock: (String) -> Unit) {
        activity?.let {
            val mailAppPair = findMailApp(email)
            if (null == mailAppPair) {
                if (openMailChooser(it))
                    return@let
                defaultBlock("about:blank")
                return@let
            }
            val (mailApp, mailWebViewUrl) = mailAppPair
            val intent = it.getLaunchIntent(packageName = mailApp)
            when {
                null != intent -> it.startActivity(intent)
                openMailChooser(it) -> return@let
                else -> defaultBlock(mailWebViewUrl)
            }
        } ?: defaultBlock("about:blank")
    }
}
