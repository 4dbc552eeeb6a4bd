/*
 * Handles taps in the agreement bottom sheet by turning a tapped title back into a destination.
 * Each item is a plain string, so onItemClick re-resolves every known resource and compares text
 * to find which document was tapped. Most entries route to a web view action code, and refund
 * terms route with the whole agreementData.
 */
package app.dialogs2

import android.content.res.Resources
import app.booking.checkout.AgreementData
import app.navigation3.AppRouter
import app.resources.StringResourceIds
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior

/**
 * The items must be the strings resolved from the same resource ids and brand name, or no tap will
 * match a branch.
 */
internal class AgreementOptionsList(
    private val router: AppRouter,
    private val agreementData: AgreementData,
    private val resources: Resources,
    private val brandName: String,
    private val isRailwayFlagEnabled: Boolean,
    items: List<String>,
) : ItemPickerSheet<String>(items, defaultAdapter) {

    /**
     * Branches are tried top to bottom, so if two resources resolved to identical text the earlier
     * one wins, and a title matching none of them does nothing beyond the super call.
     */
    override fun onItemClick(item: String) {
        super.onItemClick(item)

        when (item) {
            resources.getString(StringResourceIds.userAgreement, brandName) -> openUserAgreement()
            resources.getString(StringResourceIds.railwayTerms) -> openRailwayTerms(isRailwayFlagEnabled)
            resources.getString(StringResourceIds.refundTerms) -> openRefundPolicy()
            resources.getString(StringResourceIds.privacyPolicy) -> openPrivacyPolicy()
            resources.getString(StringResourceIds.offerTerms) -> openOfferTerms()
        }
    }

    /**
     * The railway flag chooses between two web view action codes for the same entry.
     */
    private fun openRailwayTerms(isEnabled: Boolean) {
        val action = if (isEnabled) 306 else 305
        router.navigateTo("WEB_VIEW_ACTIONS", action)
    }

    private fun openPrivacyPolicy() {
        router.navigateTo("WEB_VIEW_ACTIONS", 315)
    }

    private fun openOfferTerms() {
        router.navigateTo("WEB_VIEW_ACTIONS", 316)
    }

    private fun openUserAgreement() {
        router.navigateTo("WEB_VIEW_ACTIONS", 301)
    }

    private fun openRefundPolicy() {
        // Refund terms open their own screen and pass agreementData instead of a web view action
        // code.
        router.navigateTo("AGREEMENT_REFUND", agreementData)
    }

    companion object {

        /**
         * Each list entry is already display text, so the adapter uses the item itself as the
         * title.
         */
        private val defaultAdapter = object : ListSheetBehavior.ItemViewAdapter<String> {
            override fun getTitle(item: String): String {
                return item
            }
        }
    }
}
