/*
 * Hosts the filter screen as Compose content inside a fragment. The fragment first finds a
 * dependency provider and keeps its dependency in a retained DependencyViewModel. From that it
 * takes the SearchFilterViewModel. FilterScreen renders that view model's state and sends user
 * events back to its handleEvent. The first read of viewModel triggers the provider lookup,
 * because the view model's factory reads component. The filters are cleared each time the
 * fragment's view is destroyed.
 */
package app.filter2

import android.graphics.Insets
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets as PlatformWindowInsets
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.components.ComponentHolder
import search.filters.component.ScreenDependencies
import app.designsystem.KpbTheme
import app.designsystem.KpbThemeAccess
import app.ext2.AndroidVersions
import app.resources5.LayoutIds
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import app.viewmodel.DependencyViewModel
import ru.zenvinex.core.main.utils.cast

class ComposeFilterFragment : BaseFragment(LayoutIds.composeFilter) {

    /**
     * The factory runs only when no DependencyViewModel is already stored for this fragment, so
     * the provider lookup and the search log are built only then. Providers are tried in order:
     * ancestor fragments, then the activity, then the application.
     */
    private val component by lazy {
        ViewModelHelper.get(
            this,
            ViewModelFactory(DependencyViewModel::class.java) {
                // Search log is only used in the error message when no provider is found
                val buffer = StringBuffer()
                var parent = parentFragment
                if (parent != null) {
                    buffer.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
                } else {
                    buffer.append("Fragment ${this::class.simpleName} has not parent fragment.")
                }
                // Walks up the parent chain until it reaches an ancestor that implements
                // DependenciesProvider, or until the chain runs out. For example, if the parent A
                // has a parent B that is a provider, the log reads "…from A with steps: B " and
                // parent ends as B.
                while (parent != null && parent !is ScreenDependencies.DependenciesProvider) {
                    parent = parent?.parentFragment
                    if (parent != null) {
                        buffer.append(" ${parent::class.simpleName} ")
                    }
                }

                // The buffer still ends with the colon only when the loop appended no ancestor
                // name.
                if (buffer.endsWith(':')) {
                    buffer.append(" No steps, ${ScreenDependencies.DependenciesProvider::class.simpleName} not found")
                }

                buffer.appendLine()

                val hostActivity = activity
                val hostApplication = hostActivity?.application

                buffer.append(
                    "Fragment activity is ${if (hostActivity != null) hostActivity::class.simpleName else "not found"} " +
                        "and application ${if (hostApplication != null) hostApplication::class.simpleName else "app class not found"}"
                )

                // After the loop, parent is non-null only if it stopped on a provider, so a
                // non-null parent is used directly. Otherwise the activity and then the
                // application are checked, and if neither is a provider the error carries the log.
                val dependenciesProvider: Any = parent
                    ?: when {
                        hostActivity is ScreenDependencies.DependenciesProvider -> hostActivity.cast()
                        hostApplication is ScreenDependencies.DependenciesProvider -> hostApplication.cast()
                        else -> error("Can not find suitable dagger provider ${ScreenDependencies.DependenciesProvider::class.simpleName} for $this, search log: \n ${buffer.toString()}")
                    }

                // The provider must also implement ComponentHolder. Otherwise this cast throws
                // ClassCastException before dependency is read.
                val component = ((dependenciesProvider as ComponentHolder) as ScreenDependencies.DependenciesProvider)
                    .dependency

                DependencyViewModel(component)
            },
            DependencyViewModel::class.java,
        )
    }

    /**
     * The factory fails if the retained dependency has no component yet.
     */
    private val viewModel by lazy {
        ViewModelHelper.get(
            this,
            ViewModelFactory(SearchFilterViewModel::class.java) {
                component.component?.searchFilterViewModel ?: error("Component is not created")
            },
            SearchFilterViewModel::class.java,
        )
    }

    /**
     * On Android R and later, each side is the sum of the status bar and navigation bar insets
     * from the current window metrics. For example, a top of 24 + 0 and a bottom of 0 + 48 give
     * (0, 24, 0, 48). Older versions use only Compose's navigation bar insets. It calls
     * requireContext, so it must be read while the fragment is attached.
     */
    private val navigationBarsInsets: WindowInsets
        @Composable
        get() {
            return if (AndroidVersions.isROrLater()) {
                val windowManager = ContextCompat.getSystemService(requireContext(), WindowManager::class.java)!!

                val windowInsets = windowManager.currentWindowMetrics.windowInsets
                val statusBarsInsets = windowInsets.getInsets(PlatformWindowInsets.Type.statusBars())
                val navigationBarsInsets = windowInsets.getInsets(PlatformWindowInsets.Type.navigationBars())
                val totalInsets = Insets.add(statusBarsInsets, navigationBarsInsets)
                WindowInsets(totalInsets.left, totalInsets.top, totalInsets.right, totalInsets.bottom)
            } else {
                WindowInsets.navigationBars
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition together with the fragment's view lifecycle rather than when
        // the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val screenState by viewModel.stateFlow
            KpbTheme {
                FilterScreen(
                    state = screenState,
                    onTriggerEvent = viewModel::handleEvent,
                    insets = navigationBarsInsets,
                    modifier = Modifier.background(KpbThemeAccess.colors.background)
                )
            }
        }
    }

    /**
     * This runs on every view teardown, including when the fragment goes onto the back stack. The
     * filters are cleared before the base class destroys the view.
     */
    override fun onDestroyView() {
        viewModel.clearFilters()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): Fragment {
            return ComposeFilterFragment()
        }
    }
}
