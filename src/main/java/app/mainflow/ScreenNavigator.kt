/*
 * Maps screen keys to bottom sheets, one fragment and intent-based dialogs on top of
 * ActivityNavigator. executeCommand looks up a sheet through createSheet for every Action and for
 * any Forward; a sheet is shown with the tag "sheet", and a Forward with no sheet goes to the
 * parent. The parent can then ask createFragment, which only knows MEAL, or createIntent, which
 * shows the agreement dialog itself and routes other keys through DialogIntents. popLocalStack
 * keeps the fragment back stack and screenKeys in step by popping both together.
 */
package app.mainflow

import additionalservice.onlinereg.AdditionalServiceOnlineRegFragment
import additionalservice.onlinereg.AdditionalServiceOnlineRegFragment2
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import api.contract.AppConfiguration2
import app.additions.meal.AdditionalServiceMealFragment
import app.booking.checkout.AgreementData
import app.booking12.BookingSheetFactory
import app.booking12.SheetParams
import app.dialog.IntentRouter as DialogIntents
import app.dialogs2.showAgreementOptions
import app.guarantee.AdditionalServiceGuaranteeFragment
import app.guarantee.AdditionalServiceVipFragment
import app.guarantee.CoverageFragment
import app.guarantee.InsuranceFragment
import app.guarantee.ZenreTroFragment
import app.guarantee.RefundFragment
import app.navigation3.AppRouter
import app.navigation6.ActivityNavigator
import brand.GetBrandUseCase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.AppLog
import ru.zenvinex.cicerone.commands.Action
import ru.zenvinex.cicerone.commands.Command
import ru.zenvinex.cicerone.commands.Forward

class ScreenNavigator(
    activity: FragmentActivity?,
    fragmentManager: FragmentManager?,
    containerId: Int,
    private val appRouter: AppRouter,
    appLog: AppLog,
    private val getBrandUseCase: GetBrandUseCase,
    private val appConfigurationRepo: AppConfiguration2
) : ActivityNavigator(activity, fragmentManager, containerId, appLog) {
    /**
     * Overridden with an empty body, so this navigator raises no error of its own for an
     * unrecognized command.
     */
    override fun throwUnknownScreen(command: Command?) {

    }

    override fun createIntent(context: Context?, screenKey: String?, data: Any?): Intent? {
        // AGREEMENT never yields an Intent. The dialog is shown directly and null is returned,
        // also when data is not AgreementData, in which case nothing is shown.
        if (screenKey == AGREEMENT) {
            if (data is AgreementData) {
                // The brand comes from invoking getBrandUseCase, and isRzdEnabled is read from the
                // current config, both at the moment the dialog opens.
                activity.showAgreementOptions(appRouter, data, getBrandUseCase(), appConfigurationRepo.appConfig.isRzdEnabled)
            }
        }
        else {
            // Every other key, known or not, is handed to DialogIntents with the isNewBooking flag
            // read on each call; its result is returned as is.
            return DialogIntents.routeTo(activity, screenKey, data, appConfigurationRepo.appConfig.isNewBooking)
        }
        return null
    }

    // Pops the top screen of the local back stack, if there is one
    fun popLocalStack(): Boolean {
        // Returns false without touching the fragment manager when screenKeys is null or
        // empty.
        if (!screenKeys.isNullOrEmpty()) {
            // FragmentManager.popBackStack is asynchronous, so the fragment is removed after this
            // method has already returned true.
            fragmentManager.popBackStack()
            // Popping screenKeys together with the back stack keeps the two stacks the same depth;
            // skipping either would leave the key stack describing the wrong screen.
            screenKeys.pop()
            return true
        }
        return false
    }

    /**
     * Returns null for keys that are not bottom sheets. ONLINE_REG reads isZendaRio on
     * each call, so a config change affects the next sheet shown.
     */
    private fun createSheet(screenKey: String, data: Any?) : BottomSheetDialogFragment? {
        return when (screenKey) {
            INSURANCE -> InsuranceFragment.create()
            REFUND -> RefundFragment.create()
            COVERAGE -> CoverageFragment.newInstance()
            GUARANTEE -> AdditionalServiceGuaranteeFragment.newInstance()
            VIP -> AdditionalServiceVipFragment.newInstance()
            SEAT_SELECTION -> BookingSheetFactory.createSheet(SheetParams.NoSheetParams)
            ONLINE_REG -> if (appConfigurationRepo.appConfig.isZendaRio)
                AdditionalServiceOnlineRegFragment.newInstance()
            else
                AdditionalServiceOnlineRegFragment2.create()
            PRIORITY_SUPPORT -> ZenreTroFragment.newInstance()
            else -> null
        }
    }

    /**
     * Every Action is handled here and never reaches super. An Action whose key has no sheet is
     * dropped. A Forward to a sheet's key (navigateToAsync's ONLINE_REG, NAV_REFUND) shows that
     * sheet; any other Forward (NAV_MEAL) goes to super.
     */
    override fun executeCommand(command: Command) {
        // An Action is consumed here even when createSheet yields null. In the other branch, the
        // ?: chain reaches super when the command is not a Forward or its key has no sheet,
        // because show returns Unit, which is non-null.
        if (command is Action) {
            createSheet(command.key, command.data)?.also { sheet ->
                sheet.show(fragmentManager, "sheet")
            }
        } else {
            (command as? Forward)?.let { createSheet(it.screenKey, it.transitionData) }?.show(fragmentManager, "sheet") ?: super.executeCommand(command)
        }
    }

    /**
     * Only MEAL builds a fragment here; null for any other key leaves the decision to the parent
     * navigator.
     */
    override fun createFragment(screenKey: String?, data: Any?): Fragment? {
        return when (screenKey) {
            MEAL -> AdditionalServiceMealFragment.newInstance()
            else -> null
        }
    }

    /**
     * AGREEMENT is handled in createIntent, MEAL in createFragment, and the other eight keys in
     * createSheet.
     */
    companion object {
        const val INSURANCE = "NAV_INSURANCE"
        const val REFUND = "NAV_REFUND"
        const val COVERAGE = "NAV_COVERAGE"
        const val AGREEMENT = "NAV_AGREEMENT"
        const val GUARANTEE = "GUARANTEE"
        const val VIP = "VIP"
        const val SEAT_SELECTION = "SEAT_SELECTION"
        const val MEAL = "NAV_MEAL"
        const val ONLINE_REG = "ONLINE_REG"
        const val PRIORITY_SUPPORT = "PRIORITY_SUPPORT"
    }
}
