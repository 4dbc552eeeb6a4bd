/*
 * Turns a string screen key and an optional payload into a dialog for an Android screen.
 * createDialog picks the branch by key. Most branches need an AppRouter.ActionRequest: they take
 * its id and pass it to router.handleResult from each button or cancel callback, so the answer is
 * filed under the id of the request. Some branches return the dialog unshown, others show it here
 * and return Unit or true, and null comes back for an unknown key, a payload of the wrong type or
 * a dialog that could not be built. The private helpers build numeric-result confirmations and
 * report a null result when a payload cannot produce a dialog.
 */
package app.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.accountlink.ui.getSocialNetworkName
import app.analytics.events.AnalyticsTracker
import app.dialogs2.showPassengerErrorDialog
import app.dialogs2.showPassengerTypeError
import app.ext2.DialogUtils
import app.ext2.toErrorViewStateOrDefault
import app.format.PriceFormatter
import app.locale.resources.nameRes
import app.navigation3.AppRouter
import app.resources.StringResourceIds
import app.ui.helpers.showErrorDialog
import app.ui.helpers.buildFindNewFlightDialog
import app.ui.helpers.buildFindNewTicketDialog
import app.ui.helpers.buildInfoDialog
import app.ui.helpers.buildNewSearchDialog
import app.ui.helpers.buildPriceChangedDialog
import app.ui.helpers.buildPriceChangedSearchDialog
import app.ui.helpers.buildPromoCodePriceDialog
import app.ui.helpers.showFirstSettingsDialog
import app.ui.helpers.showMessageDialog
import app.ui.helpers.showSecondSettingsDialog
import accountlinks.model.CurrencyToggles
import accountlinks.model.LanguageToggles
import account.session.AccountView
import auth.AuthProvider
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.PriceAtSearch
import cymetec.createProceedWithoutSeatsDialog
import cymetec.createReturnToSeatsDialog
import cymetec.createSeatChangeDialog
import text.asText

/**
 * Dialog factory; the router receives the results reported by buttons and cancels, while the
 * account view, analytics tracker and price formatter are read only by the email-confirmed,
 * email-error and promo-code branches.
 */
class ScreenDialogs(
    internal val router: AppRouter,
    private val account: AccountView,
    private val analytics: AnalyticsTracker,
    private val currencyTool: PriceFormatter,
) {
    /**
     * The result can be a dialog left for the caller to show, Unit when the dialog was shown here,
     * true when this code or a helper already showed it, or null. Null means an unknown key, a
     * payload of the wrong type, or no dialog built. Branches that delegate to helpers return
     * whatever those helpers return, so callers must not assume one result type.
     */
    @Suppress("LongMethod")
    fun createDialog(
        screenKey: String,
        data: Any?,
        activity: Activity,
    ): Any? {
        // Each branch returns directly, except DIALOG_DELETE_PASSENGER when no dialog is built: it
        // leaves the when and reaches the final return null.
        when (screenKey) {
            // Returns the confirmation unshown. DIALOG_SAVE_CHANGES below builds the same texts
            // and buttons but shows the dialog itself.
            DIALOG_SAVE_PERSONAL_DATA -> return createConfirmDialog(
                activity,
                data,
                titleResId = null,
                message = activity.getString(StringResourceIds.loyaltyProfileEditDialogSaveChangesMsg),
                positiveResId = StringResourceIds.loyaltyProfileEditDialogBtnSave,
                negativeResId = StringResourceIds.commonDialogButton,
            )
            // Same content as DIALOG_SAVE_PERSONAL_DATA, but shown through DialogUtils.showSafely
            // and answered with Unit, so the caller never gets the dialog object. Null here only
            // means the data was not an ActionRequest.
            DIALOG_SAVE_CHANGES -> {
                createConfirmDialog(
                    activity,
                    data,
                    titleResId = null,
                    message = activity.getString(StringResourceIds.loyaltyProfileEditDialogSaveChangesMsg),
                    positiveResId = StringResourceIds.loyaltyProfileEditDialogBtnSave,
                    negativeResId = StringResourceIds.commonDialogButton,
                )?.let {
                    DialogUtils.showSafely(it)
                    return Unit
                }
                return null
            }

            // Shown here like DIALOG_SAVE_CHANGES. If the confirmation cannot be built, this
            // branch has no return of its own and control reaches the final return null.
            DIALOG_DELETE_PASSENGER -> {
                createConfirmDialog(
                    activity,
                    data,
                    titleResId = StringResourceIds.deletePassengerDialogTitle,
                    message = activity.getString(StringResourceIds.deletePassengerDialogConfirmDeletion),
                    positiveResId = StringResourceIds.commonDialogButton,
                    negativeResId = StringResourceIds.deletePassengerDialogKeepData,
                )?.let {
                    DialogUtils.showSafely(it)
                    return Unit
                }
            }

            // Both helpers require an ActionRequest and hand its id to a single callback that
            // reports true. Any other payload gives null with nothing reported.
            SERVER_ERROR -> return createServerErrorDialog(data, activity)
            SEGMENTS_NOT_CONFIRMED_ERROR -> return createSegmentsDialog(data, activity)

            NOTIFICATION_UNSUBSCRIBE_ORDERS -> {
                // Without an ActionRequest there is no id to report under, so no dialog is built
                // and nothing reaches the router.
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id

                return ui.dialog2.DialogBuilder(activity).setMessageWithTitle(
                    title = activity.getString(StringResourceIds.notificationUnsubscribeTitle),
                    message = activity.getString(StringResourceIds.notificationUnsubscribeOrdersMessage),
                )
                    .setPrimaryButtonRes(StringResourceIds.notificationUnsubscribeKeep) {
                        // In this branch the primary "keep" button reports false and the secondary
                        // "confirm" button reports true. Callers must read true as unsubscribe.
                        router.handleResult(requestId, false)
                    }
                    .setSecondaryButtonRes(StringResourceIds.notificationUnsubscribeConfirm) {
                        router.handleResult(requestId, true)
                    }
                    .setImage(app.resources.R.drawable.img_notifications_unsubscribe)
                    .create()
            }

            // The result mapping is inverted against the button order: the primary confirm button
            // reports false and the secondary common button reports true. Callers must read false
            // as the primary button.
            DIALOG_SELECTED_BAGGAGE_WILL_BE_CANCELLED_RECORD -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id

                return ui.dialog2.DialogBuilder(activity).setMessageWithTitle(
                    title = activity.getString(StringResourceIds.baggageCancelTitle),
                    message = activity.getString(StringResourceIds.baggageCancelMessage),
                )
                    .setPrimaryButtonRes(StringResourceIds.baggageCancelConfirm) {
                        router.handleResult(requestId, false)
                    }
                    .setSecondaryButtonRes(StringResourceIds.commonDialogButton) {
                        router.handleResult(requestId, true)
                    }
                    .setImage(app.resources.R.drawable.baggage_refuse)
                    .create()
            }

            DIALOG_REMOVE_PAYMENT_CARD -> {
                return createConfirmDialog(
                    activity,
                    data,
                    titleResId = null,
                    message = activity.getString(StringResourceIds.loyaltyProfileDeleteCardDialogText),
                    positiveResId = StringResourceIds.removeConfirm,
                    negativeResId = StringResourceIds.deletePassengerDialogKeepData,
                )
            }

            PRICE_CHANGED_DECREASED -> {
                if (data !is AppRouter.ActionRequest) return null
                // The nested payload must be a PriceAtSearch whose old and new price texts fill
                // the dialog. If it is not, or the builder returns null, completeWithoutDialog
                // reports null for the id and returns null. Only the confirm callback reports
                // true. Cancelling is handed to a CancelListener built from this instance and the
                // request.
                return data.data.let { it as? PriceAtSearch }?.let { price ->
                    val requestId = data.id
                    activity.buildPriceChangedDialog(
                        price.oldPriceText,
                        price.newPriceText,
                    ) {
                        router.handleResult(requestId, true)
                    }?.apply {
                        setOnCancelListener(CancelListener(this@ScreenDialogs, data))
                    }
                }
                    ?: completeWithoutDialog(data.id)
            }

            PRICE_CHANGED_INCREASE -> {
                if (data !is AppRouter.ActionRequest) return null
                // Same checks and fallback as the decrease branch, but the builder gets two
                // callbacks: the first reports true and the second reports false.
                return data.data.let { it as? PriceAtSearch }?.let { price ->
                    val requestId = data.id
                    activity.buildPriceChangedSearchDialog(
                        price.oldPriceText,
                        price.newPriceText,
                        { router.handleResult(requestId, true) },
                        { router.handleResult(requestId, false) },
                    )?.apply {
                        setOnCancelListener(CancelListener(this@ScreenDialogs, data))
                    }
                }
                    ?: completeWithoutDialog(data.id)
            }

            // Same button mapping as NOTIFICATION_UNSUBSCRIBE_ORDERS (keep reports false, confirm
            // reports true); only the message resource differs.
            NOTIFICATION_UNSUBSCRIBE_CAMPAIGN -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id

                return ui.dialog2.DialogBuilder(activity).setMessageWithTitle(
                    title = activity.getString(StringResourceIds.notificationUnsubscribeTitle),
                    message = activity.getString(StringResourceIds.notificationUnsubscribeCampaignMessage),
                )
                    .setPrimaryButtonRes(StringResourceIds.notificationUnsubscribeKeep) {
                        router.handleResult(requestId, false)
                    }
                    .setSecondaryButtonRes(StringResourceIds.notificationUnsubscribeConfirm) {
                        router.handleResult(requestId, true)
                    }
                    .setImage(app.resources.R.drawable.img_notifications_unsubscribe)
                    .create()
            }

            // Has a single button that reports true. The dialog is made cancelable and cancelling
            // reports false, so dismissing it also produces a result.
            DIALOG_SUBSCRIBE_TO_NOTIFICATIONS -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id
                return ui.dialog2.DialogBuilder(activity).setMessageWithTitle(
                    title = activity.getString(StringResourceIds.subscribeNotificationsTitle),
                    message = activity.getString(StringResourceIds.subscribeNotificationsMessage),
                )
                    .setPrimaryButtonRes(StringResourceIds.turnOnNotifications) {
                        router.handleResult(requestId, true)
                    }
                    .setCancelable()
                    .setOnCancel {
                        router.handleResult(requestId, false)
                    }
                    .create()
            }

            // The message and title strings are passed positionally, message first. Cancelling
            // reports false like the secondary button, so the caller cannot tell those two exits
            // apart.
            PRICE_SUBSCRIPTION_UNSUBSCRIBE -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id
                return ui.dialog2.DialogBuilder(activity).setMessageWithTitle(
                    activity.getString(StringResourceIds.priceUnsubscribeMessage),
                    activity.getString(StringResourceIds.priceUnsubscribeTitle),
                )
                    .setCancelable()
                    .setPrimaryButtonRes(StringResourceIds.priceUnsubscribeConfirm) {
                        router.handleResult(requestId, true)
                    }
                    .setSecondaryButtonRes(StringResourceIds.priceUnsubscribeCancel) {
                        router.handleResult(requestId, false)
                    }
                    .setOnCancel {
                        router.handleResult(requestId, false)
                    }
                    .create()
            }

            PRICE_SUBSCRIPTION_TURN_ON_NOTIFICATIONS_SUGGESTION -> {
                // This branch returns the 0/1/2 codes of createConfirmDialog instead of a Boolean,
                // like every other branch that goes through that helper.
                return createConfirmDialog(
                    activity,
                    data,
                    titleResId = StringResourceIds.priceNotificationsSuggestionTitle,
                    message = activity.getString(StringResourceIds.priceNotificationsSuggestionMessage),
                    positiveResId = StringResourceIds.priceNotificationsSuggestionConfirm,
                    negativeResId = StringResourceIds.commonDialogButton,
                )
            }

            DIALOG_UNLINK_FROM_SOCIAL -> {
                // The provider is read here because createConfirmDialog only receives the finished
                // message. If the payload is not an AuthProvider, the format argument is null, and
                // the dialog is still built as long as data is an ActionRequest.
                val authProvider = (data as? AppRouter.ActionRequest)?.data as? AuthProvider
                return createConfirmDialog(
                    activity,
                    data,
                    titleResId = null,
                    message = activity.getString(StringResourceIds.unlinkSocialMessage, authProvider?.getSocialNetworkName(activity)),
                    positiveResId = StringResourceIds.removeConfirm,
                    negativeResId = StringResourceIds.unlinkSocialCancel,
                )
            }

            GDS_PAYMENT_ERROR -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id
                // Only one button, reporting true, and no cancel handler is set, so this branch
                // never reports false.
                return ui.dialog2.DialogBuilder(activity)
                    .setMessageWithTitle(
                        activity.getString(StringResourceIds.gdsPaymentErrorMessage),
                        activity.getString(StringResourceIds.gdsPaymentErrorTitle),
                    )
                    .setPrimaryButtonRes(
                        StringResourceIds.gdsPaymentErrorButton,
                    ) { router.handleResult(requestId, true) }
                    .create()
            }

            DIALOG_LANGUAGE_TURN_OFF_NOTIFICATIONS -> {
                if (data !is AppRouter.ActionRequest) return null
                // A missing or mistyped payload is still answered: completeWithoutDialog reports
                // null under the request id before returning null.
                val payload = data.data.let { it as? LanguageToggles } ?: return completeWithoutDialog(data.id)
                val requestId = data.id

                // The message gets the language's display name and the toggle texts joined by ",
                // ". For two toggles whose texts are A and B, the second argument becomes "A, B",
                // and an empty toggle list gives an empty string. If create() yields null, the
                // fallback reports null for the id.
                return ui.dialog2.DialogBuilder(activity)
                    .setMessageWithTitle(
                        activity.getString(StringResourceIds.languageNotificationsOffMessage, activity.getString(payload.language.nameRes()), payload.disableToggles.joinToString(", ") { it.asText(activity) }),
                        activity.getString(StringResourceIds.languageNotificationsOffTitle),
                    )
                    .setPrimaryButtonRes(StringResourceIds.languageNotificationsOffConfirm) { router.handleResult(requestId, true) }
                    .setSecondaryButtonRes(StringResourceIds.notificationsOffCancel) { router.handleResult(requestId, false) }
                    .create()
                    ?.apply {
                        setOnCancelListener(CancelListener(this@ScreenDialogs, data))
                    }
                    ?: completeWithoutDialog(data.id)
            }
            DIALOG_CURRENCY_TURN_OFF_NOTIFICATIONS -> {
                if (data !is AppRouter.ActionRequest) return null
                // Same flow as the language branch. The only difference is that the currency value
                // goes into the message unchanged, with no name resource looked up.
                val payload = data.data.let { it as? CurrencyToggles } ?: return completeWithoutDialog(data.id)
                val requestId = data.id

                return ui.dialog2.DialogBuilder(activity)
                    .setMessageWithTitle(
                        activity
                            .getString(
                                StringResourceIds.currencyNotificationsOffMessage,
                                payload.currency,
                                payload.disableToggles.joinToString(", ") { it.asText(activity) },
                            ),
                        activity.getString(StringResourceIds.currencyNotificationsOffTitle),
                    )
                    .setPrimaryButtonRes(StringResourceIds.currencyNotificationsOffConfirm) { router.handleResult(requestId, true) }
                    .setSecondaryButtonRes(StringResourceIds.notificationsOffCancel) { router.handleResult(requestId, false) }
                    .create()
                    ?.apply {
                        setOnCancelListener(CancelListener(this@ScreenDialogs, data))
                    }
                    ?: completeWithoutDialog(data.id)
            }

            ORDER_CANCELING_ERROR -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id

                // Single-action info dialog; its callback reports true, and no other result is
                // reported from here.
                return activity.buildInfoDialog {
                    router.handleResult(requestId, true)
                }
            }

            DIALOG_NOTIFICATIONS_UNAVAILABLE -> {
                return createConfirmDialog(
                    activity,
                    data,
                    titleResId = null,
                    message = activity.getString(StringResourceIds.notificationsUnavailableMessage),
                    positiveResId = StringResourceIds.turnOnNotifications,
                    negativeResId = StringResourceIds.commonDialogButton,
                )
            }

            DIALOG_NEED_AUTHORIZE -> {
                return createConfirmDialog(
                    activity,
                    data,
                    titleResId = null,
                    message = activity.getString(StringResourceIds.needAuthorizeMessage),
                    positiveResId = StringResourceIds.needAuthorizeConfirm,
                    negativeResId = StringResourceIds.commonDialogButton,
                )
            }

            DIALOG_COMMON_ERROR -> {
                // Shown immediately with a fixed message; data is ignored, and true is returned
                // without any router result.
                activity.showMessageDialog(messageResId = StringResourceIds.commonErrorMessage)
                return true
            }

            DIALOG_SEATS_SELECTION_LEFT_PASSENGERS_WITHOUT_SEATS -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id
                // All three seat-selection branches use the same mapping: returning to seat
                // selection reports true and proceeding without seats reports false.
                return createReturnToSeatsDialog(
                    activity,
                    onReturnToSeatSelection = {
                        router.handleResult(requestId, true)
                    },
                    onProceedWithoutSeatSelection = {
                        router.handleResult(requestId, false)
                    },
                )
            }

            DIALOG_SEATS_SELECTION_CONTINUE_WITHOUT_SEATS -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id
                return createProceedWithoutSeatsDialog(
                    activity,
                    onReturnToSeatSelection = {
                        router.handleResult(requestId, true)
                    },
                    onProceedWithoutSeatSelection = {
                        router.handleResult(requestId, false)
                    },
                )
            }

            DIALOG_SEATS_SELECTION_SEATS_NOT_BOOKED -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id
                return createSeatChangeDialog(
                    activity,
                    onReturnToSeatSelection = {
                        router.handleResult(requestId, true)
                    },
                    onProceedWithoutSeatSelection = {
                        router.handleResult(requestId, false)
                    },
                )
            }

            DIALOG_LOGOUT -> {
                // Uses the 0/1/2 codes of createConfirmDialog, so a cancel (2) is distinct from
                // the negative button (1).
                return createConfirmDialog(
                    activity,
                    data,
                    titleResId = null,
                    message = activity.getString(StringResourceIds.logoutMessage),
                    positiveResId = StringResourceIds.logoutConfirm,
                    negativeResId = StringResourceIds.logoutCancel,
                )
            }

            DIALOG_UNSUBSCRIBE_FROM_VIP -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id
                // The primary button reports true and the secondary false; no cancel handler is
                // set.
                return ui.dialog2.DialogBuilder(activity)
                    .setMessageWithTitle(
                        activity.getString(StringResourceIds.vipUnsubscribeMessage),
                        activity.getString(StringResourceIds.vipUnsubscribeTitle),
                    )
                    .setPrimaryButtonRes(StringResourceIds.vipUnsubscribeConfirm) { router.handleResult(requestId, true) }
                    .setSecondaryButtonRes(StringResourceIds.vipUnsubscribeCancel) { router.handleResult(requestId, false) }
                    .create()
            }

            DIALOG_LOGOUT_ERROR -> {
                // Shares the cancel text with DIALOG_LOGOUT and returns the same 0/1/2 codes, so a
                // caller can handle both keys alike.
                return createConfirmDialog(
                    activity,
                    data,
                    titleResId = null,
                    message = activity.getString(StringResourceIds.logoutErrorMessage),
                    positiveResId = StringResourceIds.logoutErrorConfirm,
                    negativeResId = StringResourceIds.logoutCancel,
                )
            }

            DIALOG_PUSH_SERVICE -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id
                // Both push branches share the title, the buttons and the true/false mapping; only
                // the message resource differs, and neither sets a cancel handler.
                return ui.dialog2.DialogBuilder(activity)
                    .setMessageWithTitleRes(StringResourceIds.pushServiceMessage, StringResourceIds.pushDialogTitle)
                    .setPrimaryButtonRes(StringResourceIds.turnOnNotifications) {
                        router.handleResult(requestId, true)
                    }
                    .setSecondaryButtonRes(StringResourceIds.pushDialogDecline) {
                        router.handleResult(requestId, false)
                    }
                    .create()
            }

            DIALOG_PUSH_SERVICE_AND_MARKETING -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id
                return ui.dialog2.DialogBuilder(activity)
                    .setMessageWithTitleRes(
                        StringResourceIds.pushServiceAndMarketingMessage,
                        StringResourceIds.pushDialogTitle,
                    )
                    .setPrimaryButtonRes(StringResourceIds.turnOnNotifications) {
                        router.handleResult(requestId, true)
                    }
                    .setSecondaryButtonRes(StringResourceIds.pushDialogDecline) {
                        router.handleResult(requestId, false)
                    }
                    .create()
            }

            DIALOG_EMAIL_IS_CONFIRMED -> {
                // The confirmation event is logged when the dialog is built, before the user sees
                // it. The currency event is logged only on the button tap, with a null language
                // code when there is no subscription or no language. Nothing is reported to the
                // router, so data is ignored.
                analytics.trackEmailConfirmed()
                return ui.dialog2.DialogBuilder(activity).setMessageWithTitle(
                    message = activity.getString(StringResourceIds.emailConfirmedMessage),
                    title = activity.getString(StringResourceIds.emailConfirmedTitle),
                )
                    .setPrimaryButtonRes(StringResourceIds.emailConfirmedButton) {
                        analytics.trackCurrency(account.currency, account.subscription?.language?.code)
                    }
                    .create()
            }

            DIALOG_EMAIL_IS_CONFIRMED_ERROR -> {
                // Here data is the Throwable itself, not an ActionRequest. Any other value, null
                // included, yields no dialog.
                val error = data as? Throwable

                if (error != null) {
                    val errorState = activity.toErrorViewStateOrDefault(error)
                    // simpleName is null for anonymous classes, so the logged name can be null.
                    // The message logged is the same one shown in the dialog.
                    analytics.logError(error::class.simpleName, errorState.message)
                    // Only an OK button with no callback; nothing is reported to the router for
                    // this error.
                    return ui.dialog2.DialogBuilder(activity)
                        .setMessageWithTitle(
                            message = errorState.message,
                        )
                        .setPrimaryButtonRes(android.R.string.ok)
                        .create()
                } else return null
            }

            BOOKING_DUPLICATES_ERROR -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id
                // The new-search dialog's single callback reports true.
                return activity.buildNewSearchDialog { router.handleResult(requestId, true) }
            }

            SEATS_SELECTION_BUY_ERROR -> {
                if (data !is AppRouter.ActionRequest) return null
                val requestId = data.id
                // The primary button reports true and the secondary false. No cancel handler is
                // set, so a dismissal reports nothing.
                return ui.dialog2.DialogBuilder(activity)
                    .setMessageWithTitle(
                        message = activity.getString(StringResourceIds.seatsBuyErrorMessage),
                        title = activity.getString(StringResourceIds.seatsBuyErrorTitle),
                    )
                    .setPrimaryButtonRes(StringResourceIds.seatsBuyErrorConfirm) { router.handleResult(requestId, true) }
                    .setSecondaryButtonRes(StringResourceIds.seatsBuyErrorCancel) { router.handleResult(requestId, false) }
                    .setImage(app.resources.R.drawable.img_error_copy)
                    .create()
            }

            DIALOG_NO_INTERNET -> {
                // The two internet keys call different settings helpers. Each is shown here and
                // true is returned, with data ignored.
                activity.showSecondSettingsDialog()
                return true
            }

            DIALOG_INTERNET_REQUIRED -> {
                activity.showFirstSettingsDialog()
                return true
            }

            DIALOG_DOCUMENT_EXPIRATION_DATE_ERROR,
            DIALOG_DOCUMENT_UNDEFINED,
            DIALOG_INVALID_BIRTH_CERTIFICATE,
            DIALOG_INVALID_RU_PASSPORT_NUMBER,
            DIALOG_INVALID_INTERNATIONAL_PASSPORT_NUMBER,
            -> {
                // Five document keys share one helper. It gets screenKey as dialogId so it can
                // tell them apart, and the payload is passed on unchecked.
                return activity.showPassengerErrorDialog(
                    data = data,
                    dialogId = screenKey,
                )
            }

            DIALOG_INCORRECT_REFERRAL_CODE -> {
                activity.showMessageDialog(messageResId = StringResourceIds.incorrectReferralCodeMessage)
                return true
            }

            DIALOG_UNEXISTING_ACTIVITY_ERROR -> {
                // The dialog is built and shown inside apply, so the caller only receives true,
                // never the dialog.
                ui.dialog2.DialogBuilder(activity).apply {
                    setMessageWithTitle(
                        title = activity.getString(StringResourceIds.unexistingActivityErrorTitle),
                        message = activity.getString(StringResourceIds.unexistingActivityErrorMessage),
                    )
                    setPrimaryButtonRes(android.R.string.ok)
                    DialogUtils.showSafely(create())
                }
                return true
            }

            DIALOG_PASSENGERS_QUANTITY_ERROR -> {
                // The payload is passed on unchecked and the helper's result is returned as is.
                return activity.showPassengerTypeError(
                    data = data,
                )
            }

            DIALOG_ERROR -> {
                // The private showErrorDialog below is called: it returns true once a supported
                // payload has been shown, and null otherwise.
                return showErrorDialog(activity, data)
            }

            DIALOG_PROMO_CODE_ERROR -> {
                return createPromoCodeDialog(activity, data)
            }
        }
        // Reached by unmatched keys and by the delete-passenger branch when no dialog was built.
        return null
    }

    /**
     * Reports 0 for the positive button, 1 for the negative button and 2 on cancel.
     */
    private fun createConfirmDialog(
        activity: Activity,
        data: Any?,
        titleResId: Int?,
        message: String,
        positiveResId: Int,
        negativeResId: Int?,
    ): AlertDialog? {
        // Without an ActionRequest nothing is built and nothing is reported. A null titleResId
        // leaves the title argument null, and negativeResId is passed to setSecondaryButtonRes as
        // given, null included.
        if (data !is AppRouter.ActionRequest) return null
        val requestId = data.id
        return ui.dialog2.DialogBuilder(activity)
            .setMessageWithTitle(
                title = titleResId?.let { activity.getString(it) },
                message = message,
            )
            .setPrimaryButtonRes(positiveResId) { router.handleResult(requestId, 0) }
            .setSecondaryButtonRes(negativeResId) { router.handleResult(requestId, 1) }
            .setOnCancel { router.handleResult(requestId, 2) }
            .create()
    }

    /**
     * Accepts a string resource id, a list of string resource ids or a throwable; returns null for any other data.
     */
    private fun showErrorDialog(
        activity: Activity,
        data: Any?,
    ): Boolean? {
        // Each supported payload is shown here, and true is returned after the when. In the
        // Throwable branch, the explicit activity receiver makes the call resolve to the imported
        // extension, not to this private method, so it does not recurse.
        when (data) {
            is Int -> activity.showMessageDialog(messageResId = data)
            is List<*> -> {
                // Non-Int entries are dropped and the rest become paragraphs separated by a blank
                // line. Example: [a, "x", b] gives text(a), an empty line, then text(b). An empty
                // list still shows a dialog, with an empty message.
                val msg = data.filterIsInstance<Int>()
                    .joinToString("\n\n") { activity.getString(it) }
                DialogUtils.showSafely(
                    ui.dialog2.DialogBuilder(activity)
                        .setMessageWithTitle(
                            message = msg,
                        )
                        .setPrimaryButtonRes(android.R.string.ok)
                        .create(),
                )
            }

            is Throwable -> activity.showErrorDialog(throwable = data)

            else -> return null
        }
        return true
    }

    private fun createPromoCodeDialog(
        activity: Activity,
        data: Any?,
    ): AlertDialog? {
        // Nothing is reported when data is not an ActionRequest. When it is one but the payload
        // cannot be used, null is reported for its id.
        if (data !is AppRouter.ActionRequest) return null
        val requestId = data.id
        // The cast checks only that the payload is a HashMap; key and value types are not verified
        // at runtime, so each value is type-checked after lookup.
        val dialog = (data.data as? HashMap<String, Any>)
            ?.let { item ->
                val price = item["PARAM_PRICE"]
                val error = item["PARAM_ERROR"]
                // Both entries must be present with the right types, yet only the price, formatted
                // by currencyTool, reaches the dialog. Example: a map with PARAM_PRICE but no
                // PARAM_ERROR gets no dialog and a null result.
                if (price is Price && error is Throwable) {
                    activity.buildPromoCodePriceDialog(
                        currencyTool.formatPrice(price),
                        { router.handleResult(requestId, true) },
                        { router.handleResult(requestId, false) },
                    )
                } else {
                    null
                }
            }
            ?.apply {
                // The cancel listener is attached only when a dialog was built; a null result
                // skips apply and goes to the fallback.
                setOnCancelListener(CancelListener(this@ScreenDialogs, data))
            }
            ?: completeWithoutDialog(requestId)
        return dialog
    }

    private fun createSegmentsDialog(
        data: Any?,
        activity: Activity,
    ): AlertDialog? {
        if (data !is AppRouter.ActionRequest) return null
        val requestId = data.id
        // The find-new-ticket dialog's single callback reports true.
        return activity.buildFindNewTicketDialog { router.handleResult(requestId, true) }
    }

    private fun createServerErrorDialog(
        data: Any?,
        activity: Activity,
    ): AlertDialog? {
        if (data !is AppRouter.ActionRequest) return null
        val requestId = data.id
        // The find-new-flight dialog's single callback reports true; createDialog returns it
        // unshown.
        return activity.buildFindNewFlightDialog { router.handleResult(requestId, true) }
    }

    /**
     * Reports an empty result when no dialog could be built.
     */
    private fun completeWithoutDialog(requestId: Int): AlertDialog? {
        // The router receives null as the result value. The AlertDialog? return type lets this
        // call close elvis chains that expect a dialog.
        router.handleResult(requestId, null)
        return null
    }

    /**
     * Each key's value equals its name, and each has a branch in createDialog. The companion is
     * private, so code outside this class must pass the same strings as literals. Any other string
     * gets null.
     */
    private companion object {
        const val DIALOG_INVALID_RU_PASSPORT_NUMBER = "DIALOG_INVALID_RU_PASSPORT_NUMBER"
        const val DIALOG_INVALID_BIRTH_CERTIFICATE = "DIALOG_INVALID_BIRTH_CERTIFICATE"
        const val SEATS_SELECTION_BUY_ERROR = "SEATS_SELECTION_BUY_ERROR"
        const val GDS_PAYMENT_ERROR = "GDS_PAYMENT_ERROR"
        const val ORDER_CANCELING_ERROR = "ORDER_CANCELING_ERROR"
        const val DIALOG_INCORRECT_REFERRAL_CODE = "DIALOG_INCORRECT_REFERRAL_CODE"
        const val DIALOG_DOCUMENT_UNDEFINED = "DIALOG_DOCUMENT_UNDEFINED"
        const val DIALOG_INVALID_INTERNATIONAL_PASSPORT_NUMBER = "DIALOG_INVALID_INTERNATIONAL_PASSPORT_NUMBER"
        const val DIALOG_DOCUMENT_EXPIRATION_DATE_ERROR = "DIALOG_DOCUMENT_EXPIRATION_DATE_ERROR"
        const val DIALOG_LOGOUT = "DIALOG_LOGOUT"
        const val DIALOG_LOGOUT_ERROR = "DIALOG_LOGOUT_ERROR"
        const val DIALOG_SEATS_SELECTION_CONTINUE_WITHOUT_SEATS = "DIALOG_SEATS_SELECTION_CONTINUE_WITHOUT_SEATS"
        const val DIALOG_SEATS_SELECTION_LEFT_PASSENGERS_WITHOUT_SEATS = "DIALOG_SEATS_SELECTION_LEFT_PASSENGERS_WITHOUT_SEATS"
        const val DIALOG_SEATS_SELECTION_SEATS_NOT_BOOKED = "DIALOG_SEATS_SELECTION_SEATS_NOT_BOOKED"
        const val DIALOG_NOTIFICATIONS_UNAVAILABLE = "DIALOG_NOTIFICATIONS_UNAVAILABLE"
        const val DIALOG_SUBSCRIBE_TO_NOTIFICATIONS = "DIALOG_SUBSCRIBE_TO_NOTIFICATIONS"
        const val DIALOG_LANGUAGE_TURN_OFF_NOTIFICATIONS = "DIALOG_LANGUAGE_TURN_OFF_NOTIFICATIONS"
        const val DIALOG_CURRENCY_TURN_OFF_NOTIFICATIONS = "DIALOG_CURRENCY_TURN_OFF_NOTIFICATIONS"
        const val DIALOG_UNLINK_FROM_SOCIAL = "DIALOG_UNLINK_FROM_SOCIAL"
        const val PRICE_CHANGED_INCREASE = "PRICE_CHANGED_INCREASE"
        const val SEGMENTS_NOT_CONFIRMED_ERROR = "SEGMENTS_NOT_CONFIRMED_ERROR"
        const val PRICE_SUBSCRIPTION_UNSUBSCRIBE = "PRICE_SUBSCRIPTION_UNSUBSCRIBE"
        const val PRICE_SUBSCRIPTION_TURN_ON_NOTIFICATIONS_SUGGESTION = "PRICE_SUBSCRIPTION_TURN_ON_NOTIFICATIONS_SUGGESTION"
        const val DIALOG_REMOVE_PAYMENT_CARD = "DIALOG_REMOVE_PAYMENT_CARD"
        const val DIALOG_DELETE_PASSENGER = "DIALOG_DELETE_PASSENGER"
        const val DIALOG_SAVE_PERSONAL_DATA = "DIALOG_SAVE_PERSONAL_DATA"
        const val DIALOG_SAVE_CHANGES = "DIALOG_SAVE_CHANGES"
        const val DIALOG_UNSUBSCRIBE_FROM_VIP = "DIALOG_UNSUBSCRIBE_FROM_VIP"
        const val BOOKING_DUPLICATES_ERROR = "BOOKING_DUPLICATES_ERROR"
        const val DIALOG_NO_INTERNET = "DIALOG_NO_INTERNET"
        const val DIALOG_INTERNET_REQUIRED = "DIALOG_INTERNET_REQUIRED"
        const val DIALOG_EMAIL_IS_CONFIRMED = "DIALOG_EMAIL_IS_CONFIRMED"
        const val DIALOG_EMAIL_IS_CONFIRMED_ERROR = "DIALOG_EMAIL_IS_CONFIRMED_ERROR"
        const val SERVER_ERROR = "SERVER_ERROR"
        const val DIALOG_PASSENGERS_QUANTITY_ERROR = "DIALOG_PASSENGERS_QUANTITY_ERROR"
        const val DIALOG_PROMO_CODE_ERROR = "DIALOG_PROMO_CODE_ERROR"
        const val DIALOG_NEED_AUTHORIZE = "DIALOG_NEED_AUTHORIZE"
        const val DIALOG_COMMON_ERROR = "DIALOG_COMMON_ERROR"
        const val DIALOG_SELECTED_BAGGAGE_WILL_BE_CANCELLED_RECORD = "DIALOG_SELECTED_BAGGAGE_WILL_BE_CANCELLED_RECORD"
        const val DIALOG_UNEXISTING_ACTIVITY_ERROR = "DIALOG_UNEXISTING_ACTIVITY_ERROR"
        const val PRICE_CHANGED_DECREASED = "PRICE_CHANGED_DECREASED"
        const val DIALOG_PUSH_SERVICE = "DIALOG_PUSH_SERVICE"
        const val DIALOG_PUSH_SERVICE_AND_MARKETING = "DIALOG_PUSH_SERVICE_AND_MARKETING"
        const val NOTIFICATION_UNSUBSCRIBE_ORDERS = "NOTIFICATION_UNSUBSCRIBE_ORDERS"
        const val NOTIFICATION_UNSUBSCRIBE_CAMPAIGN = "NOTIFICATION_UNSUBSCRIBE_CAMPAIGN"
        const val DIALOG_ERROR = "DIALOG_ERROR"
    }
}
