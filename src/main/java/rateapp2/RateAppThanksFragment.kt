/*
 * Shows the rate-app thanks screen with a single done button. Before the fragment is created it
 * builds a screen component from the nearest dependencies provider and binds itself to it. The
 * view model comes from the injected factory, and tapping done asks the view model to finish.
 */
package rateapp2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import di.ComponentHolder
import feature.di.ScreenComponent
import feature.di.ScreenDependencies
import javax.inject.Inject
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.rateapp.ui.R
import ru.zenvinex.rateapp.ui.databinding.FragmentRateAppThanksBinding

class RateAppThanksFragment : BaseFragment(R.layout.fragment_rate_app_thanks) {

    override val screenName: String = "rate_app_thanks"

    // Looks up the dependencies provider among the parent fragments, then the activity and the application.
    private val component by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            // The search log is used only in the exception message when no provider is found.
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Climbs ancestors until one is a provider. If the loop ends with parent still non-null,
        // that fragment is the provider.
        while (parent != null && parent !is ScreenDependencies.ScreenDependenciesProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // A trailing ':' means a parent existed but no ancestor names were appended after the
        // header.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${ScreenDependencies.ScreenDependenciesProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}",
        )
        // Precedence is the nearest provider fragment first, then the activity, then the
        // application. The first match wins, even if more than one qualifies.
        val dependenciesHolder: ComponentHolder = when {
            parent != null -> parent as ComponentHolder
            activity is ScreenDependencies.ScreenDependenciesProvider -> activity.cast<ComponentHolder>()
            application is ScreenDependencies.ScreenDependenciesProvider -> application.cast<ComponentHolder>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${ScreenDependencies.ScreenDependenciesProvider::class.simpleName} " +
                    "for $fragment, search log: \n $searchLog",
            )
        }
        // Each holder chosen above is a provider, so this cast holds for all three branches.
        ScreenComponent.create((dependenciesHolder as ScreenDependencies.ScreenDependenciesProvider).getScreenDependencies())
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment's viewModelStore. viewModelFactory is read only on first access, so
     * it must be set before viewModel is first used.
     */
    private val viewModel: RateAppThanksViewModel by ViewModelLazy(
        RateAppThanksViewModel::class,
        { viewModelStore },
        { viewModelFactory },
    )

    /**
     * The binding is valid only while the fragment's view exists, so ui is touched only from
     * onViewCreated onward.
     */
    private val ui by viewBinding(FragmentRateAppThanksBinding::bind)

    /**
     * The first access to component runs the lazy provider search here. It throws if no provider
     * is found.
     */
    override fun onPreCreate() {
        component.bindEvents(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.doneButton.setOnClickListener {
            viewModel.finish()
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        fun newInstance() = RateAppThanksFragment()
    }
}
