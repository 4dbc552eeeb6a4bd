/*
 * Shows a bottom sheet of legal documents and open source licenses, with the app version as the
 * sheet's description. Entries are resolved to strings up front, and a tap is identified by
 * comparing the tapped string with those list entries. The first four entries map to web view
 * action codes, and the licenses entry opens a bundled HTML page chosen for the current night
 * mode.
 */
package app.dialogs2

import android.app.Activity
import android.net.Uri
import androidx.core.os.bundleOf
import app.core.text.Content
import app.core.text.Text
import app.ext2.NightModeUtils
import app.navigation3.AppRouter
import app.resources.StringResourceIds
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.core.main.model.AppBrand
import text.asResourceText

fun Activity.showLicenses(router: AppRouter, appBrand: AppBrand, versionName: String, isRailwayFlagEnabled: Boolean) {
    val brandNameTitle = appBrand.getTitle(AppBrand.Case.INSTRUMENTAL)
    val items = listOf(
        Text.ofResource(StringResourceIds.userAgreement, Content.ofString(brandNameTitle)),
        Text.ofResource(StringResourceIds.serviceTerms),
        Text.ofResource(StringResourceIds.personalDataTerms),
        Text.ofResource(StringResourceIds.refundTerms),
        Text.ofResource(StringResourceIds.openSourceLicenses),
    ).map { it.asResourceText(resources) }

    // Entries are already display text, so the adapter returns each item unchanged as its title.
    val adapter = object : ListSheetBehavior.ItemViewAdapter<String> {
        override fun getTitle(item: String): String {
            return item
        }
    }

    BottomSheetPopup.Builder(this)
        .setTimeDescription(getString(StringResourceIds.versionFormat, versionName))
        .setContentProvider(ItemPickerSheet(items, adapter, onItemSelect = { item ->
            val action: Int? = when (item) {
                // With the railway flag set, the user agreement opens action 306; otherwise it
                // opens 301.
                items[0] -> if (isRailwayFlagEnabled) 306 else 301
                items[1] -> 304
                items[2] -> 305
                items[3] -> 303
                else -> {
                    // The open source licenses are a bundled page, not a web view action
                    val uri = if (NightModeUtils.isLightMode(this@showLicenses)) {
                        "file:///android_asset/licenses.html"
                    } else {
                        "file:///android_asset/licenses-night.html"
                    }
                    // The licenses screen receives a title and a file URI in a bundle rather than
                    // an action code.
                    router.navigateTo(
                        "OPENSOURCE_LICENSE",
                        bundleOf(
                            "ARG_TITLE" to getString(StringResourceIds.openSourceLicenses),
                            "ARG_URL" to Uri.parse(uri),
                        )
                    )
                    // Returning null skips the web view navigation below, so only the licenses
                    // route runs for this branch.
                    null
                }
            }
            action?.let { router.navigateTo("WEB_VIEW_ACTIONS", it) }
        }))
        .build()
        .showAndFocus()
}
