/*
 * Hosts the search results screen as Compose content inside a fragment. A view model obtained with
 * the activity as owner is built from dependencies supplied by the nearest ancestor fragment, the
 * activity or the application that implements the provider interface. Its component creates a
 * presenter obtained with this fragment as owner, given the source string read lazily from the
 * arguments. The composable observes the presenter's state and sends events to handleEvent, while
 * the fragment handles back clicks, snackbar prompts and window insets. onStart notifies the
 * presenter, and onViewCreated sets a screen flag to false.
 */
package app.search.intent

import android.graphics.Insets
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.core.text.Text
import app.designsystem.KpbTheme
import app.ext2.AndroidVersions
import app.ext2.DelegateProvider
import app.ext2.showSnackbar
import app.ext2.withBundleArguments
import app.flags.ScreenFlags
import app.resources5.SearchResultsScreenArgs
import app.resources5.Strings
import app.viewmodel.SecondaryDependencyViewModel as SearchFeatureViewModel
import app.search5.SearchResultsDependencies as SearchDependencies
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.utils.cast
import android.view.WindowInsets as PlatformWindowInsets

class SearchResultsComposeFragment : BaseFragment() {

    companion object {
        fun newInstance(args: SearchResultsScreenArgs): SearchResultsComposeFragment {
            // Only the source string is stored (null when the results are opened with none). The
            // presenter factory reads it back.
            return SearchResultsComposeFragment().withBundleArguments(
                PARAM_SOURCE to args.source
            )
        }

        /**
         * Key shared by newInstance, which writes the source, and the delegate that reads it back.
         */
        private const val PARAM_SOURCE = "PARAM_SOURCE"
    }

    /**
     * Obtained with requireActivity() as owner, so first access throws if the fragment is not
     * attached to an activity.
     */
    private val viewModel: SearchFeatureViewModel by lazy {
        val factory = ViewModelFactory(SearchFeatureViewModel::class.java) {
            val fragment: Fragment = this@SearchResultsComposeFragment
            var parentFragment = fragment.parentFragment
            var provider: Any? = parentFragment
            // The log is only used in the exception message when no provider is found.
            val searchLog = StringBuffer()
            if (provider != null) {
                searchLog.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
            } else {
                searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
            }
            // Walk up the parent fragments until one provides the search dependencies
            while (provider != null && provider !is SearchDependencies.Provider) {
                // Example: this fragment sits in A, inside B, and only B is a provider. The log
                // starts "from A", one step appends " B ", and the loop stops on B. Reaching a
                // fragment with no parent makes provider null and ends the loop.
                parentFragment = parentFragment?.parentFragment
                provider = parentFragment
                if (provider != null) {
                    searchLog.append(" ${provider::class.simpleName} ")
                }
            }
            // The log still ends with ':' when no ancestor name was appended after the first
            // parent.
            if (searchLog.endsWith(':')) {
                searchLog.append(" No steps, ${SearchDependencies.Provider::class.simpleName} not found")
            }
            searchLog.append("\n")
            val activity = fragment.activity
            val application = activity?.application
            searchLog.append(
                "Fragment activity is " +
                    (if (activity != null) activity::class.simpleName else "not found") +
                    " and application " +
                    (if (application != null) application::class.simpleName else "app class not found")
            )
            // Fall back to the activity, then to the application
            if (provider == null) {
                // Only reached when no ancestor fragment implements the interface; the activity is
                // checked before the application.
                provider = when {
                    activity is SearchDependencies.Provider -> activity.cast()
                    application is SearchDependencies.Provider -> application.cast()
                    else -> throw IllegalStateException(
                        "Can not find suitable dagger provider ${SearchDependencies.Provider::class.simpleName}" +
                            " for $fragment, search log: \n $searchLog"
                    )
                }
            }
            // Every non-null provider here is a Provider: the loop only exits on one, and the
            // fallback either picks one or throws.
            SearchFeatureViewModel((provider as SearchDependencies.Provider).provideSearchResultsDependencies())
        }
        ViewModelHelper.get(requireActivity(), factory, SearchFeatureViewModel::class.java)
    }

    /**
     * The source is read once, on first access, from the arguments written by newInstance.
     */
    private val source: String? by object : DelegateProvider<Any?, String?> {
        override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> {
            // Falls back to the property name when no key is given
            val key: String? = PARAM_SOURCE
            return lazy {
                // Throws when the arguments are missing. An absent source (the results opened with
                // no source) is null; a non-String value fails the cast.
                val arguments = this@SearchResultsComposeFragment.arguments
                    ?: throw RuntimeException("No arguments passed")
                @Suppress("DEPRECATION")
                arguments.get(key ?: prop.name) as String?
            }
        }
    }

    /**
     * Obtained with this fragment as owner, unlike the view model. Creating it needs a non-null
     * view model component, or the !! throws.
     */
    private val presenter: SearchResultsPresenter by lazy {
        val factory = ViewModelFactory(SearchResultsPresenter::class.java) {
            with(viewModel.component!!) {
                featureApi.create(source)
            }
        }
        ViewModelHelper.get(this, factory, SearchResultsPresenter::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view lifecycle rather than detachment of the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // The delegated read subscribes this composition to the presenter's state, so each
                // new value recomposes the screen.
                val screenState by presenter.stateFlow
                KpbTheme {
                    SearchResultsScreen(
                        state = screenState,
                        onTriggerEvent = presenter::handleEvent,
                        onBackClick = { navigateBack() },
                        showTrackingPriceChangesSnackBar = { showPrompt(this@apply, it) },
                        windowInsets = getNavigationBarsInsets(),
                    )
                }
            }
        }
    }

    // On Android R and later the insets are read from the current window metrics
    @Composable
    private fun getNavigationBarsInsets(): WindowInsets {
        // Insets.add sums each side. A status bar of (0,24,0,0) plus a navigation bar of
        // (0,0,0,48) gives left 0, top 24, right 0, bottom 48 pixels.
        return if (AndroidVersions.isROrLater()) {
            // getSystemService can return null; the !! turns that into an exception.
            val windowManager = ContextCompat.getSystemService(
                requireContext(),
                WindowManager::class.java
            )!!
            val windowInsets = windowManager.currentWindowMetrics.windowInsets
            val insets = Insets.add(
                windowInsets.getInsets(PlatformWindowInsets.Type.statusBars()),
                windowInsets.getInsets(PlatformWindowInsets.Type.navigationBars())
            )
            WindowInsets(
                insets.left,
                insets.top,
                insets.right,
                insets.bottom
            )
        } else {
            // Before R, Compose's own system bar insets are used instead.
            WindowInsets.systemBars
        }
    }

    /**
     * The snackbar is attached to the given view, and its action runs the callback passed by the
     * screen.
     */
    private fun showPrompt(view: View, onAction: () -> Unit) {
        view.showSnackbar(
            text = Text.ofResource(Strings.search_results_snackbar_text),
            actionText = Text.ofResource(Strings.search_results_snackbar_action),
            action = onAction
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the background, not only the first.
        presenter.onResumed()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Runs each time the view is created, after the base class has handled it.
        ScreenFlags.set(false)
    }
}
