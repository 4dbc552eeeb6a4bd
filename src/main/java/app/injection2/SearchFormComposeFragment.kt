/*
 * Builds the search form screen as a fragment whose Compose UI is driven by a SearchFormViewModel.
 * On attach, a Dagger component is created from the nearest dependencies provider found in the
 * parent fragment chain, the activity or the application, and it injects the view model provider.
 * The view model is then created lazily on first composition. Its state feeds SearchFormScreen,
 * and user events flow back through handleEvent. Injection in onAttach must happen before
 * onCreateView reads the view model.
 */
package app.injection2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import privaza.FeatureComponent
import privaza.FeatureDependencies
import designsystem.AppTheme
import app.ext2.withArguments
import javax.inject.Inject
import ru.zenvinex.core.main.utils.cast
import searchform.SearchFormViewModel
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import javax.inject.Provider

/**
 * Fragment hosting the Compose UI for the search form.
 */
class SearchFormComposeFragment : BaseFragment() {

    companion object {
        fun create(source: String?): SearchFormComposeFragment {
            return SearchFormComposeFragment().withArguments()
        }
    }

    // Provider must exist in dagger graph
    @Inject
    lateinit var searchFormViewModelProvider: Provider<SearchFormViewModel>

    // Dagger component built from the dependencies provider found among the parent fragments,
    // the activity or the application.
    private val daggerComponent by lazy {
        // Looks for a FeatureDependencies.FeatureDependenciesProvider up the parent fragment chain first, then the
        // activity, then the application, and throws with the search log if none of them provides
        // one.
        val fragment: Fragment = this
        // The search starts at the direct parent; a top-level fragment has none, so provider
        // starts null and the loop below is skipped.
        var parentFragment = fragment.parentFragment
        var provider: Any? = parentFragment
        val searchLog = StringBuffer()
        if (provider != null) {
            searchLog.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops either at the first parent that is a provider or when the chain runs out, which
        // leaves provider null.
        while (provider != null && provider !is FeatureDependencies.FeatureDependenciesProvider) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                searchLog.append(" ${provider::class.simpleName} ")
            }
        }
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${FeatureDependencies.FeatureDependenciesProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // A parent fragment that is a provider always wins; the activity is checked before the
        // application, so an activity provider shadows an application one.
        if (provider == null) {
            provider = when {
                activity is FeatureDependencies.FeatureDependenciesProvider -> activity.cast()
                application is FeatureDependencies.FeatureDependenciesProvider -> application.cast()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${FeatureDependencies.FeatureDependenciesProvider::class.simpleName} " +
                        "for $fragment, search log: \n $searchLog"
                )
            }
        }
        // On every path that does not throw, provider is a FeatureDependencies.FeatureDependenciesProvider here.
        FeatureComponent.createComponent((provider as FeatureDependencies.FeatureDependenciesProvider).getDependencies3())
    }

    override val screenName = "search_form"

    // Use shared ViewModel helper
    private val viewModel by lazy {
        // The lambda defers provider.get() until the factory invokes it, which relies on
        // searchFormViewModelProvider having been injected in onAttach.
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(SearchFormViewModel::class.java) { searchFormViewModelProvider.get() },
            SearchFormViewModel::class.java
        )
    }


    /**
     * super.onAttach runs first so activity and parentFragment are set when the lazy
     * daggerComponent is first read here; injecting any later would let viewModel hit an
     * uninitialized lateinit property.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        daggerComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Ties disposal to the view tree lifecycle, so the composition is released when the
            // fragment's view is destroyed rather than when the fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Reading state through the delegate makes this content recompose whenever
                // the state changes.
                val state by viewModel.state
                AppTheme {
                    // The screen receives only the current state and a function reference, so
                    // every event it raises goes to the view model.
                    SearchFormScreen(
                        state,
                        viewModel::handleEvent
                    )
                }
            }
        }
    }
}
