/*
 * Builds the Cicerone screens that the guarantee view model navigates to: a bottom sheet holding
 * GuaranteeFragment, an activity started from the web view launcher's intent, and a bottom-sheet
 * popup whose text is filled in by a nested configurator.
 */
package app.guarantee2

import app.core.text.Content
import app.core.text.Text
import booking.flow2.InsuranceStrings
import bottomsheet.popup.BottomSheetPopupFragment
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import navigation.BottomSheetCommand
import launcher.WebViewLauncher

class GuaranteeScreenFactory(
    private val webViewLauncher: WebViewLauncher,
) {

    fun createFaqScreen(): Screen =
        BottomSheetCommand.create { GuaranteeFragment.newInstance() }

    fun createWebViewScreen(): Screen =
        ActivityScreen { webViewLauncher.createIntent(331) }

    fun createTermsScreen(): Screen =
        BottomSheetCommand.create {
            BottomSheetPopupFragment(
                SheetContentConfigurator,
            )
        }

    /**
     * A stateless singleton passed as the popup's binder callback. When invoked, it sets the
     * insurance title and a description resource that embeds the important-info content resource.
     */
    private object SheetContentConfigurator : Function1<BottomSheetPopupFragment.DataBinder, Unit> {
        override fun invoke(binder: BottomSheetPopupFragment.DataBinder) {
            with(binder) {
                title = Text.factory.ofResource(InsuranceStrings.InsuranceApplicationTitle)
                description =
                    Text.factory.ofResource(
                        InsuranceStrings.InsuranceText,
                        Content.factory.ofResource(InsuranceStrings.InsuranceTailPassengerProtectionImportantInfo),
                    )
            }
        }
    }
}
