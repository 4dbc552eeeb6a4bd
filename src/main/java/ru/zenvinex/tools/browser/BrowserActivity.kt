/*
 * Hosts one browser fragment, built from arguments carried in the launch intent, and shows or
 * hides a no-internet label when the base class calls back. createIntent turns arbitrary data into
 * fragment arguments through BrowserFragment.toBundle, and returns null when the data type is
 * unsupported. onCreate adds the fragment only on a fresh start. Dependencies come from a provider
 * found on the activity or its application, and initLayout injects them.
 */
package ru.zenvinex.tools.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.main.BaseActivity
import ru.zenvinex.app.R
import ru.zenvinex.core.main.utils.cast

class BrowserActivity : BaseActivity() {

    override fun showMainContent() {
        noInternetBlock.visibility = View.GONE
    }

    /**
     * Lazy, so the lookup runs only after setContentView in onCreate; the !! fails fast if the
     * layout has no such view.
     */
    private val noInternetBlock by lazy { findViewById<TextView>(R.id.textNoInternet)!! }

    override fun initLayout() {
        component.inject(this)
    }

    /**
     * The provider is taken from the activity first, then from the application context. If neither
     * implements it, the first access throws, so initLayout fails before any injection happens.
     */
    private val component by lazy {
        // the activity itself or the application has to provide the dependencies
        var context: Context = this
        if (context !is BrowserDependencies.DependenciesProvider) {
            if (context.applicationContext !is BrowserDependencies.DependenciesProvider) {
                throw IllegalStateException("Can not find suitable dagger provider for $context")
            }
            context = context.applicationContext
        }
        BrowserComponent.create(
            deps = context.cast<BrowserDependencies.DependenciesProvider>().getBrowserDependencies()
        )
    }

    override fun hideNetworkStatus() {
        noInternetBlock.visibility = View.VISIBLE
    }

    /**
     * Any step of the chain can end with nothing: without the extra, no fragment is added and the
     * container stays empty.
     */
    private fun addFragmentFromIntent() {
        intent
            ?.getBundleExtra(EXTRA_ARGS)
            ?.let { BrowserFragment.newInstanceFromBundle(it) }
            ?.let {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, it)
                    .commit()
            }
    }

    companion object {

        private const val EXTRA_ARGS = "EXTRA_ARGS"

        /**
         * Returns null when toBundle rejects the data, for example an Int, so callers must handle
         * a missing intent.
         */
        fun createIntent(context: Context, data: Any?): Intent? =
            BrowserFragment.toBundle(data)?.let { args ->
                Intent(context, BrowserActivity::class.java).apply {
                    putExtra(EXTRA_ARGS, args)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        // On recreation the fragment manager restores the existing fragment, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            addFragmentFromIntent()
        }
    }
}
