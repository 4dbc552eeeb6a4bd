/*
 * Base for the app's activities. At creation it runs the subclass layout hook, builds the
 * StartupViewModel from the injected provider and observes two streams: connectivity, which drives
 * the network status hooks, and checking results, which become dialogs that lead to an order page.
 * Resource lookups and dimension conversions are forwarded to a helper built for this activity,
 * and the base context is wrapped with the app locale before attachment. Subclasses supply
 * initLayout and the two network status hooks, but only MainActivity and OrderActivity ever have
 * those hooks called.
 */
package app.main

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.analytics8.MessageLogger
import app.analytics8.PaymentEventSink
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForProvider
import app.dialogs2.showContinueDialog
import app.dialogs2.showInfoDialog
import app.dialogs2.showPaymentErrorDialog
import app.dialogs2.showRetryDialog
import app.ext2.AndroidVersions
import app.ext2.LocaleHelper
import app.ext2.observeNonNull
import app.log.AppLog
import app.resources.ViewIds
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.getOrCreateViewModel as createViewModel
import ui.dimen.Dimen
import appinfo.AppInfo
import javax.inject.Inject
import locale.wrap.LocaleContextWrapper
import ru.zenvinex.checking.CheckingResult
import ru.zenvinex.main.MainActivity
import ru.zenvinex.mainflow.common.view.OrderActivity
import javax.inject.Provider

abstract class BaseActivity : AppCompatActivity(), ResourceHelper, MessageLogger, PaymentEventSink {

    @Inject protected lateinit var vmProvider: Provider<StartupViewModel>
    @Inject protected lateinit var appLog: AppLog
    @Inject protected lateinit var appEnvironmentRepository: AppInfo

    private var rootView: ViewGroup? = null

    /**
     * The lambda hands the helper this activity itself, so colors, drawables and conversions
     * resolve through the locale-wrapped context set in attachBaseContext.
     */
    private val delegate = ResourceHelper.createResourceHelperForProvider { this }

    /**
     * Built on first access, which happens in onCreate after initLayout; vmProvider must already
     * be injected by then or the lateinit access throws. The factory calls vmProvider.get() to
     * create the instance.
     */
    protected val viewModel by lazy {
        createViewModel(
            this,
            ViewModelFactory(StartupViewModel::class.java) { vmProvider.get() },
            StartupViewModel::class.java
        )
    }

    /**
     * Only Success results lead anywhere; every other result is dropped without feedback.
     */
    private fun handleCheckingResult(result: CheckingResult) {
        when (result) {
            is CheckingResult.Success -> handleTicketResult(result)
            else -> {
            }
        }
    }

    /**
     * A success with no response is dropped. The response token is used as the order id, so in
     * state 1 the retry dialog gets the token and its callback passes that same token to
     * viewModel.navigateToOrder. States other than 1, 2, 3 and 6 show nothing.
     */
    private fun handleTicketResult(result: CheckingResult.Success) {
        val response = result.response ?: return
        val orderToken = response.token

        // Each ticket status shows its own dialog; other statuses are ignored
        when (result.state) {
            2 -> showInfoDialog()
            1 -> showRetryDialog(orderToken, viewModel::navigateToOrder)

            // Only this dialog also receives the payment data from the response.
            3 -> showPaymentErrorDialog(
                orderId = orderToken,
                json = response.payment,
                navigateToOrder = viewModel::navigateToOrder,
            )

            6 -> showContinueDialog(orderToken, viewModel::navigateToOrder)
        }
    }

    /**
     * Excludes the decor view and all its descendants from autofill on platform levels that pass
     * the version check; without a window nothing happens.
     */
    private fun disableAutofill() {
        window?.let {
            if (AndroidVersions.isOreoMr1()) {
                it.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            }
        }
    }

    abstract fun hideNetworkStatus()

    abstract fun showMainContent()

    /**
     * True from connectivityState calls showMainContent and false calls hideNetworkStatus; for any
     * other subclass the value is ignored.
     */
    private fun showNetworkStatus(visible: Boolean) {
        if (this is MainActivity || this is OrderActivity) {
            if (visible) {
                showMainContent()
            } else {
                hideNetworkStatus()
            }
        }
    }

    override fun convertPx(px: Float): Int = delegate.convertPx(px)

    override fun getColorStateList(resId: Int, theme: Resources.Theme?): ColorStateList? {
        return delegate.getColorStateList(resId, theme)
    }

    override fun convertDp(dp: Float): Int = delegate.convertDp(dp)

    protected fun getRootView(): ViewGroup? {
        viewModel.analytics.logMessage("${javaClass.simpleName}.$rootView")
        return findViewById(ViewIds.rootContainer)
    }

    override fun logMessage(message: String) {
        viewModel.analytics.logMessage(message)
    }

    /**
     * Runs before onCreate, so every resource read, including those in initLayout, already sees
     * the app locale.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(base, LocaleHelper.getLocale()))
    }

    override fun getColor(resId: Int, theme: Resources.Theme?): Int = delegate.getColor(resId, theme)

    abstract fun initLayout()

    override fun sendStatusEvent(paymentMethod: String, status: String) {
        appEnvironmentRepository.isTablet
    }

    /**
     * Super runs first; the smart lock helper then receives every result and is left to pick out
     * its own request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.smartLockHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * initLayout runs before super.onCreate. Observers are bound to this activity's lifecycle, and
     * the current multi-window mode is reported at once so analytics start out correct.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initLayout()
        super.onCreate(savedInstanceState)

        viewModel.correctDeviceLocale()

        viewModel.connectivityState.observeNonNull(this, ::showNetworkStatus)
        viewModel.checkingResults.observeNonNull(this, ::handleCheckingResult)

        disableAutofill()

        viewModel.updateMultiWindowAnalytics(isInMultiWindowMode)
    }

    /**
     * The activity is recreated on each mode change, so its layout is rebuilt and onCreate reports
     * the mode a second time.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        viewModel.updateMultiWindowAnalytics(isInMultiWindowMode)
        recreate()
    }

    override fun onResume() {
        appEnvironmentRepository.isTablet
        super.onResume()
        // The support chat listener is cleared on every resume, including the first one after
        // onCreate.
        viewModel.supportChat.clear()
    }

    /**
     * Up navigation goes through the back press path first; the super result is still returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun convert(dimen: Dimen): Int = delegate.convert(dimen)

    override fun getDrawable(resId: Int, theme: Resources.Theme?): Drawable? = delegate.getDrawable(resId, theme)
}
