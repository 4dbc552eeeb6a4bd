/*
 * Turns refund-help actions into AppRouter calls. Rule articles open the REFUND_RULES route with a
 * help-centre link as data, and the agreement opens as a dialog. The void and result screens
 * replace the current screen with an ActionRequest keyed by order id. The exchange calendar opens
 * asynchronously and hands back the chosen selection. isRussianMainBrand is checked on every rule
 * call, so a brand or language change takes effect the next time a link is built.
 */
package app.screens

import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.navigation3.AppRouter.ActionRequest
import appinfo.AppInfo
import refund.result2.RefundState
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.model.CalendarSelection
import io.reactivex.Maybe

class RefundHelpNavigator(
    private val appRouter: AppRouter,
    private val appEnvironmentRepository: AppInfo,
    private val getLocalizationStateUseCase: LocalizationSettingProvider
) {
    fun goBack() = appRouter.goBack()

    fun openDeathRefundRules() {
        // The Russian link is used only for the ZENVINEX brand in Russian. Any other pair, for
        // example ZENVINEX with English, gets the international base and path.
        val link = if (isRussianMainBrand()) {
            "$REFUND_RULE_BASE_LINK$REFUND_DEATH_REASON_LINK"
        } else {
            "$REFUND_RULE_BASE_LINK_COM$REFUND_DEATH_REASON_LINK_COM"
        }
        appRouter.navigateTo(
            route = "REFUND_RULES",
            data = link
        )
    }

    fun openIllnessRefundRules() {
        val link = if (isRussianMainBrand()) {
            "$REFUND_RULE_BASE_LINK$REFUND_ILLNESS_REASON_LINK"
        } else {
            "$REFUND_RULE_BASE_LINK_COM$REFUND_ILLNESS_REASON_LINK_COM"
        }
        appRouter.navigateTo(
            route = "REFUND_RULES",
            data = link
        )
    }

    fun openDocumentsRefundRules() {
        val link = if (isRussianMainBrand()) {
            "$REFUND_RULE_BASE_LINK$REFUND_DOCUMENTS_LINK"
        } else {
            "$REFUND_RULE_BASE_LINK_COM$REFUND_DOCUMENTS_LINK_COM"
        }
        appRouter.navigateTo(
            route = "REFUND_RULES",
            data = link
        )
    }

    fun openAgreementRefund() {
        appRouter.openDialog(route = "AGREEMENT_REFUND")
    }

    /**
     * This link is one full constant and does not depend on brand or language.
     */
    fun openExchangeTicketRules() {
        appRouter.navigateTo(
            route = "REFUND_RULES",
            data = RZD_REFUND_EXCHANGE_RULE_LINK
        )
    }

    fun openVisaRefusalRules() {
        val link = if (isRussianMainBrand()) {
            "$REFUND_RULE_BASE_LINK$REFUND_VISA_REFUSAL_REASON_LINK"
        } else {
            "$REFUND_RULE_BASE_LINK_COM$REFUND_VISA_REFUSAL_REASON_LINK_COM"
        }
        appRouter.navigateTo(
            route = "REFUND_RULES",
            data = link
        )
    }

    /**
     * Only the order id is wrapped here, whereas showRefundResult also passes the refund state in
     * the ActionRequest.
     */
    fun showVoidScreen(orderId: Int) {
        appRouter.replaceScreen(
            key = "VOID",
            data = ActionRequest(orderId)
        )
    }

    /**
     * The router call is typed to CalendarSelection.Single, so the Maybe carries the selection
     * made on the EXCHANGE_CALENDAR screen.
     */
    fun openExchangeCalendar(calendarParams: CalendarSelection.Single): Maybe<CalendarSelection.Single> {
        return appRouter.openAsync<CalendarSelection.Single>(
            key = "EXCHANGE_CALENDAR",
            data = calendarParams
        )
    }

    fun showRefundResult(orderId: Int, arg: RefundState) {
        appRouter.replaceScreen(
            key = "REFUND_RESULT",
            data = ActionRequest(
                id = orderId,
                data = arg
            )
        )
    }

    // Both conditions are always evaluated
    private fun isRussianMainBrand() =
        (appEnvironmentRepository.brand == AppBrand.ZENVINEX) and
                (getLocalizationStateUseCase().language == Language.RUSSIAN)


    /**
     * Each path constant is appended to a base link that ends with a slash. Two Russian paths are
     * split into two literals, which are joined into one string constant.
     */
    companion object {
        private const val REFUND_DEATH_REASON_LINK = "360018484080" +
                "-Какие-документы-необходимы-для-возврата-в-связи-со-смертью/"
        private const val REFUND_ILLNESS_REASON_LINK = "360018342940-Возврат-по-причине-болезни-пассажира"
        private const val REFUND_DOCUMENTS_LINK = "какие-документы-нужны-для-подтверждения-изменений-в-рейсе/"

        private const val REFUND_VISA_REFUSAL_REASON_LINK = "360018491400" +
                "-Какие-документы-необходимы-для-возврата-по-отказу-в-визе/"

        // This is a complete link and is never combined with a base.
        private const val RZD_REFUND_EXCHANGE_RULE_LINK =
            "https://help.airfares.example/ru/articles/5299146665242-Как-вернуть-Ж-Д-билет"

        private const val REFUND_RULE_BASE_LINK = "https://help.airfares.example/hc/ru/articles/"
        private const val REFUND_RULE_BASE_LINK_COM = "https://help.airfares-intl.example/en/articles/"

        private const val REFUND_DEATH_REASON_LINK_COM = "what-documents-are-required-for-refund-due-to-death/"
        private const val REFUND_ILLNESS_REASON_LINK_COM = "refund-due-to-passenger-illness/"
        private const val REFUND_DOCUMENTS_LINK_COM = "what-documents-are-needed-to-confirm-changes-in-the-flight/"
        private const val REFUND_VISA_REFUSAL_REASON_LINK_COM =
            "what-documents-are-required-for-refund-due-to-visa-refusal/"
    }
}
