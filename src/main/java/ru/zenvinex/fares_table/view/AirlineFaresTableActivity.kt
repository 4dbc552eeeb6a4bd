/*
 * Shows an extra fares table for one airline: the screen reads an optional airline code from its
 * launch intent, builds a view model for that code and draws whatever the view model publishes.
 * Injection has to run in onCreate before the lazy viewModel is first read, because
 * provideViewModel uses the injected factory. Three observed streams drive the UI: info swaps the
 * loader for a table, error swaps it for a message, and name retitles the toolbar. The companion
 * Navigator builds the intents that carry the code in.
 */
package ru.zenvinex.fares_table.view

import ru.zenvinex.R as AirlineInfoR
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import di.ComponentHolder
import app.ext2.observeNonNull
import app.ext2.toErrorViewState
import app.info.content.AdditionalFaresTable
import faresdi.AirlineComponent
import faresdi.AirlineDependencies
import fares.table.FaresTableView
import javax.inject.Inject
import locale.wrap.LokaliseManager
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.fares_table.databinding.FaresTableActivityTariffsBinding
import ru.zenvinex.fares_table.presentation.AdditionalFaresTableViewModel
import app.ui2.ViewModelFactory
import app.ui2.getViewModel

internal class AirlineFaresTableActivity : AppCompatActivity(AirlineInfoR.layout.fares_table_activity_tariffs) {

    @Inject lateinit var viewModelFactory: AdditionalFaresTableViewModel.Factory

    // Dependencies come from the activity itself or, failing that, from the application.
    private val component by lazy {
        var context: Context = this
        if (context !is AirlineDependencies.Provider) {
            if (context.applicationContext !is AirlineDependencies.Provider) {
                throw IllegalStateException("Can not find suitable dagger provider for $context")
            }
            context = context.applicationContext
        }
        val dependencies = (context.cast<ComponentHolder>() as AirlineDependencies.Provider).airlineDependencies()
        AirlineComponent.factory().create(dependencies)
    }
    private val rootBinding by viewBinding(FaresTableActivityTariffsBinding::bind)
    /**
     * Lazy, so the factory lambda first runs after component.inject has set viewModelFactory.
     */
    private val viewModel by lazy {
        getViewModel(
            this,
            ViewModelFactory(AdditionalFaresTableViewModel::class.java, ::provideViewModel),
            AdditionalFaresTableViewModel::class.java,
        )
    }

    /**
     * Every string that getString reads in this activity comes through the wrapped base context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseManager.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the first viewModel access below, or provideViewModel would read
        // an uninitialised lateinit factory and throw.
        component.inject(this)
        setupToolbar()
        viewModel.info.observeNonNull(this) { info ->
            hideProgressBar()
            info.showTable()
        }
        viewModel.error.observeNonNull(this) { error ->
            hideProgressBar()
            showError(error)
        }
        viewModel.name.observeNonNull(this) { name ->
            supportActionBar?.let {
                // This replaces the generic title that setupToolbar set with one that includes the
                // airline name.
                it.title = getString(AirlineInfoR.string.additional_info_for, name)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(rootBinding.toolbar)
        rootBinding.toolbar.setNavigationOnClickListener { onBackPressed() }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(AirlineInfoR.string.airline_info_fares_screen_title)
        }
    }

    private fun showError(error: Throwable): TextView = with(rootBinding) {
        table.visibility = View.GONE
        with(titleView) {
            visibility = View.VISIBLE
            // Any Exception gets the generic load-error text; only non-Exception throwables, such
            // as Errors, go through toErrorViewState, whose message may be null.
            text = when (error) {
                is Exception -> getString(AirlineInfoR.string.airline_info_error_load_data_msg)
                else -> this@AirlineFaresTableActivity.toErrorViewState(error)?.message
            }
            this
        }
    }

    private fun AdditionalFaresTable.showTable(): TableLayout = with(rootBinding) {
        titleView.visibility = View.GONE
        with(table) {
            // The same pixel padding from one dimension resource goes on all four sides.
            resources.getDimensionPixelSize(AirlineInfoR.dimen.airline_info_fares_table_padding).let { setPadding(it, it, it, it) }
            addView(FaresTableView(this@AirlineFaresTableActivity, this@showTable))
            this
        }
    }

    private fun hideProgressBar() {
        rootBinding.loader.visibility = View.GONE
    }

    private fun provideViewModel(): AdditionalFaresTableViewModel =
        viewModelFactory.create(intent.getStringExtra(AIRLINE_CODE))

    companion object Navigator {

        private const val AIRLINE_CODE = "airlineCode"

        private fun buildIntent(context: Context, airlineCode: String?) =
            Intent(context, AirlineFaresTableActivity::class.java).apply {
                // A null code is never stored, so getStringExtra later returns null.
                airlineCode?.let { putExtra(AIRLINE_CODE, it) }
            }

        fun launch(activity: Activity?, airlineCode: String?) {
            // With a null activity nothing is started.
            activity?.startActivity(buildIntent(activity, airlineCode))
        }

        fun createIntent(context: Context, data: Any?): Intent =
            buildIntent(context, data as? String)
    }
}
