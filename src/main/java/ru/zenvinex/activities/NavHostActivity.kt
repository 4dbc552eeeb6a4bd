/*
 * Hosts one full-screen fragment picked from the launch intent's extras: an agreement screen
 * opened by key or by action code, or a PDF reader. A lazily built Dagger component serves as both
 * the navigator host and the agreement dependencies, and it injects the navigator holder. onCreate
 * builds the navigator. onResume attaches it to the holder and onPause detaches it again. The
 * companion's factory methods write the same extra keys that createFragmentFromIntent reads.
 */
package ru.zenvinex.activities

import app.account2.AgreementDependencies
import app.account2.AgreementFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.main.BaseActivity
import host.NavigatorHost
import javax.inject.Inject
import app.mainflow.MainScreenNavigator
import app.navigation4.Navigator
import app.navigation4.NavigatorHolder
import app.pdf.PdfData
import pdf.reader.PdfNativeReaderFragment
import resources.R
import ru.zenvinex.core.main.utils.cast
import app.navigation3.ScreenEvents
import app.booking.checkout.AgreementData

class NavHostActivity : BaseActivity(), NavigatorHost.Provider, AgreementDependencies.AgreementDependenciesProvider {

    /**
     * Both provider properties return the same component, because NavHostComponent implements
     * NavigatorHost and AgreementDependencies.
     */
    override val navigatorHost: NavigatorHost
        get() = component

    override val dependencies: AgreementDependencies
        get() = component

    // The dependencies provider is taken from the activity itself or, failing that, from the application.
    private val component by lazy {
        // The activity itself is checked first, and the application context only if the activity
        // is not a provider. If neither is a provider, the first access to component throws
        // IllegalStateException.
        var context: Context = this
        if (context !is NavHostDependencies.DependenciesProvider) {
            if (context.applicationContext !is NavHostDependencies.DependenciesProvider) {
                throw IllegalStateException("Can not find suitable dagger provider for $context")
            }
            context = context.applicationContext
        }
        NavHostComponent.create(
            context.cast<NavHostDependencies.DependenciesProvider>().getNavHostDependencies()
        )
    }

    /**
     * Set in onCreate and attached to the holder in onResume, which the lifecycle runs after
     * onCreate.
     */
    private lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Lazy so that findViewById runs after setContentView; the !! throws if the layout has no such
     * view.
     */
    private val noInternetBlock: TextView by lazy { findViewById<TextView>(R.id.noInternetBlock)!! }

    override fun hideNetworkStatus() {
        noInternetBlock.isVisible = false
    }

    /**
     * Showing the main content here only hides the offline banner.
     */
    override fun showMainContent() {
        noInternetBlock.isVisible = false
    }

    override fun initLayout() {
        // navigatorHolder is filled only here, so this must run before onResume or onPause use the
        // holder.
        component.inject(this)
    }

    override fun onPause() {
        // Detached before super.onPause, undoing the attach done in onResume.
        navigatorHolder.detach()
        super.onPause()
    }

    override fun onResume() {
        navigatorHolder.attach(navigator)
        super.onResume()
    }

    override fun onBackPressed() {
        // Back goes to the container's fragment first. A ScreenEvents fragment whose canGoBack is
        // true is dismissed and the activity stays open. Any other fragment, or no fragment at
        // all, gets the default back handling.
        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.container)) {
            is ScreenEvents -> {
                if (currentFragment.canGoBack()) {
                    currentFragment.dismiss()
                } else super.onBackPressed()
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)
        val container = R.id.container
        navigator = MainScreenNavigator(this, supportFragmentManager, container, savedInstanceState, appLog)
        // Only a fresh start adds a fragment. After recreation the fragment manager restores the
        // existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) createFragmentFromIntent(intent)?.let {
            supportFragmentManager.beginTransaction().add(container, it).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button closes the whole activity instead of stepping back through
            // fragments.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    private fun createFragmentFromIntent(intent: Intent): Fragment? {
        // -1 marks an absent action code.
        val actionCode = intent.getIntExtra("ARG_AGREEMENT_ACTION", -1)
        val key = intent.getStringExtra("ARG_AGREEMENT_KEY")

        // Branches are checked in order, so a key beats an action code and both beat PDF data. For
        // example, an intent carrying key "k" and action 3 yields the key-only agreement screen.
        return when {
            key != null -> {
                AgreementFragment
                        .newInstance(agreementKey = key)
            }
            actionCode != -1 -> {
                // Data and request id are read with safe casts, so extras of another type arrive
                // as null.
                AgreementFragment
                        .newInstance(
                            agreementAction = actionCode,
                            agreementData = intent.getSerializableExtra("ARG_FOR_WEBVIEW_DATA") as? AgreementData,
                            requestId = intent.getSerializableExtra("REQUEST_ID") as? Int
                        )
            }
            intent.hasExtra(EXTRA_PDF_DATA) -> {
                // If the extra is not PdfData, the result is null and onCreate adds no fragment.
                val pdfData = intent.getSerializableExtra(EXTRA_PDF_DATA) as? PdfData
                pdfData?.run {
                    PdfNativeReaderFragment.newInstance(this)
                }
            }
            else -> null
        }
    }

    companion object {
        private const val EXTRA_PDF_DATA = "EXTRA_PDF_DATA"

        fun createPdfIntent(context: Context, data: PdfData): Intent =
            Intent(context, NavHostActivity::class.java).apply {
                putExtra(EXTRA_PDF_DATA, data)
            }

        fun createAgreementIntent(
            context: Context,
            action: Int? = null,
            data: Any? = null,
            key: String? = null,
            requestId: Int? = null
        ): Intent =
            Intent(context, NavHostActivity::class.java).apply {
                putExtra("ARG_AGREEMENT_ACTION", action)
                // Every extra is written even when null, and data that is not AgreementData is
                // stored as null.
                putExtra("ARG_FOR_WEBVIEW_DATA", data as? AgreementData)
                putExtra("ARG_AGREEMENT_KEY", key)
                putExtra("REQUEST_ID", requestId)
            }

        fun createActionIntent(
                context: Context,
                data: Any?
        ): Intent? {
            // Returns null when data is not an Int, so callers must handle the case of no intent.
            val action = data as? Int ?: return null
            return Intent(context, NavHostActivity::class.java)
                    .apply {
                        putExtra("ARG_AGREEMENT_ACTION", action)
                    }
        }

    }
}
