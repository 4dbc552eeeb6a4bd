/*
 * Shows a Compose refund error screen inside a view-bound layout and reports the user's choices to
 * analytics. Callers build the launch intent with createIntent. Its extras later pick the
 * documents link and tag each analytics event with the email and account id. ErrorScreen events go
 * to handleOrderErrorScreenEvent, which opens the documents link, routes to support chat or
 * finishes. The back press and the all-orders button both report the same ALL_ORDERS event.
 */
package ru.zenvinex.refund.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsTracker
import appservice_locator.ApplicationServiceProvider
import app.booking11.openUri
import by.kirich1409.viewbindingdelegate.viewBinding
import app.designsystem.AppTheme as ActivityTheme
import errorscreen.ErrorScreen
import errorscreenmodel.ErrorScreenEvent
import errorscreenmodel.ErrorScreenState
import refundanalytics.InteractionAnalyticsEvent
import refundanalytics.InteractionAnalyticsEvent.InteractionAnalytics
import ru.zenvinex.refund.ui.databinding.ErrorActivityBinding
import app.navigation3.AppRouter as SupportNavigator

class ErrorActivity : AppCompatActivity(R.layout.error_activity) {

    /**
     * The binding reads the view that super.onCreate inflates from the constructor's layout, so it
     * must not be touched before that call.
     */
    private val binding by viewBinding(ErrorActivityBinding::bind)

    /**
     * Both links are parsed when the instance is created. The choice between them is made later in
     * documentsUri.
     */
    private val docsDownloadLinkRu = Uri.parse(DOCUMENTS_URL_RU)
    private val docsDownloadLinkEng = Uri.parse(DOCUMENTS_URL_ENG)

    /**
     * This is read from the intent on every access. If the extra is absent, toString turns the
     * null into the text "null", and that text is what reaches analytics.
     */
    private val email
        get() = intent?.getStringExtra(EXTRA_EMAIL).toString()

    private val accountId
        get() = intent?.getStringExtra(EXTRA_ACCOUNT_ID).toString()

    /**
     * Resolved on first use without locking. The cast throws if the application context is not an
     * ApplicationServiceProvider, and !! throws if no tracker is returned.
     */
    private val analytics by lazy(LazyThreadSafetyMode.NONE) {
        (applicationContext as ApplicationServiceProvider).getService(AnalyticsTracker::class.java)!! as AnalyticsTracker
    }

    /**
     * Same lookup as analytics, but it fetches the router used for the support chat.
     */
    private val serviceLocator by lazy(LazyThreadSafetyMode.NONE) {
        (applicationContext as ApplicationServiceProvider).getService(SupportNavigator::class.java)!! as SupportNavigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // buildErrorState is called inside the content lambda, so each recomposition receives the
        // same constant values.
        binding.composeView.setContent {
            ActivityTheme {
                ErrorScreen(
                    buildErrorState(),
                    listener = ::handleOrderErrorScreenEvent
                )
            }
        }
    }

    override fun onBackPressed() {
        // Tracking runs before super, so the event is sent before the default back handling takes
        // place.
        trackAllOrders()
        super.onBackPressed()
    }

    private fun handleOrderErrorScreenEvent(event: ErrorScreenEvent) {
        // finish only requests closing, so the trackAllOrders call after it still runs within this
        // call.
        when (event) {
            is ErrorScreenEvent.AllOrdersClicked -> { finish(); trackAllOrders() }
            is ErrorScreenEvent.FindDocumentsClicked -> {
                openUri(documentsUri)
                analytics.track(
                    InteractionAnalyticsEvent(
                        InteractionAnalytics.FIND_DOCUMENTS.value,
                        email, accountId
                    ))
            }
            is ErrorScreenEvent.WriteToSupportClicked -> {
                // Both navigation arguments are fixed strings.
                serviceLocator.navigateTo("CHAT", "REFUND")
                analytics.track(
                    InteractionAnalyticsEvent(
                        InteractionAnalytics.WRITE_TO_SUPPORT.value,
                        email, accountId
                    ))
            }
        }
    }

    private fun trackAllOrders() {
        analytics.track(
            InteractionAnalyticsEvent(
                InteractionAnalytics.ALL_ORDERS.value,
                email, accountId
            ))
    }

    /**
     * The state is fixed: the texts come from resources, the buttons are enabled, and this
     * activity never shows loading.
     */
    private fun buildErrorState() = ErrorScreenState(
        titleResId = R.string.error_title,
        descriptionResId = R.string.error_description,
        documentsButtonResId = R.string.error_find_documents,
        supportButtonResId = R.string.error_write_to_support,
        isEnabled = true,
        isLoading = false
    )

    // The Russian link is used only when the extra is explicitly true (default true when the extra is absent)
    private val documentsUri: Uri
        get() = if (intent?.getBooleanExtra(EXTRA_IS_RU_LOCAL, true) == true) docsDownloadLinkRu else docsDownloadLinkEng

    companion object IntentFactory {
        private const val EXTRA_IS_RU_LOCAL = "isRuLocal"
        private const val EXTRA_EMAIL = "email"
        private const val EXTRA_ACCOUNT_ID = "accountId"

        /**
         * These keys are private, so this is the only writer of the extras. An isRuLocal of false
         * selects the English documents link.
         */
        fun createIntent(
            context: Context,
            isRuLocal: Boolean,
            email: String,
            accountId: String
        ): Intent =
            Intent(context, ErrorActivity::class.java).apply {
                putExtra(EXTRA_IS_RU_LOCAL, isRuLocal)
                putExtra(EXTRA_EMAIL, email)
                putExtra(EXTRA_ACCOUNT_ID, accountId)
            }
    }
}

/**
 * File-private constants, parsed into Uri fields each time an activity instance is constructed.
 */
private const val DOCUMENTS_URL_RU = "https://www.travel-shop.example/download_documents"

private const val DOCUMENTS_URL_ENG = "https://www.travel-shop-global.example/download_documents"
