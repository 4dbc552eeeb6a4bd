/*
 * Hosts the Compose main screen in a fragment. On attach it finds a dependency provider among the
 * parent fragments, the activity or the application, builds an AppComponent from it and injects a
 * presenter provider. The view model is created lazily through a factory that calls that provider,
 * so injection in onAttach must happen before the view model is first read, which is during
 * composition. The view returned by onCreateView tints the status bar while it is composed and
 * renders MainScreen from the presenter's UI state, sending search-form and screen events back to
 * the presenter.
 */
package mainscreen.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import javax.inject.Inject
import app.ext2.withArguments
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.getOrCreateViewModel
import app.di15.AppComponent
import app.di15.AppDependencies
import ru.zenvinex.core.main.utils.cast
import app.mainscreen.MainScreenPresenter
import app.designsystem.KpbTheme
import di.ComponentHolder
import javax.inject.Provider

public class MainScreenComposeFragment : BaseFragment() {

    override val screenName: String = "main_screen"

    /**
     * Set by daggerProvider.inject in onAttach. It is a Provider, so a presenter is built only
     * when the view model factory actually asks for one.
     */
    @Inject
    public lateinit var mainScreenViewModel: Provider<MainScreenPresenter>

    // Walks up the parent fragments, then the activity and the application,
    // looking for a provider of the screen dependencies; the log goes into the error message.
    private val daggerProvider: AppComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from " + parent::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Stops at the nearest ancestor that implements DependenciesProvider, or at null after the
        // root. For the chain child, A, B where only B is a provider, the log reads "from A with
        // steps: B".
        while (parent != null && parent !is AppDependencies.DependenciesProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" " + parent::class.simpleName + " ")
            }
        }
        // The log still ends with ':' only when the loop took no step, which means the direct
        // parent already ended the search.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + AppDependencies.DependenciesProvider::class.simpleName + " not found")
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
        // A provider fragment found above wins. Otherwise the activity is tried, then the
        // application, and if neither is a provider the search log goes into the exception.
        val holder = parent ?: when {
            activity is AppDependencies.DependenciesProvider -> activity.cast<ComponentHolder>()
            application is AppDependencies.DependenciesProvider -> application.cast<ComponentHolder>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider " + AppDependencies.DependenciesProvider::class.simpleName +
                    " for " + fragment + ", search log: \n " + searchLog.toString()
            )
        }
        // Each branch that returns holds an object that passed the DependenciesProvider check, so
        // this cast matches the earlier test.
        AppComponent.create((holder as AppDependencies.DependenciesProvider).dependencies())
    }

    /**
     * Lazy, so it is resolved on the first composition, which comes after onAttach has filled
     * mainScreenViewModel.
     */
    private val viewModel: MainScreenPresenter by lazy {
        getOrCreateViewModel(
            this,
            ViewModelFactory(MainScreenPresenter::class.java) {
                mainScreenViewModel.get()
            },
            MainScreenPresenter::class.java
        )
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        daggerProvider.inject(this)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view tree's lifecycle, so it is disposed when the
            // fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                KpbTheme {
                    val color = KpbTheme.colors.mineShaft.toArgb()
                    val context = this.context
                    // Keyed on the context. It sets the status bar colour when it enters the
                    // composition and restores the saved colour on dispose. If the context is not
                    // an Activity, the window is null and nothing changes.
                    DisposableEffect(context) {
                        val window = (context as? Activity)?.window
                        val savedColor = window?.statusBarColor

                        window?.statusBarColor = color

                        onDispose {
                            savedColor?.let {
                                window?.statusBarColor = it
                            }
                        }
                    }

                    val uiState by viewModel.uiStateObservable

                    MainScreen(
                        state = uiState,
                        onTriggerSearchFormEvent = viewModel::onSearchFormEvent,
                        onTriggerMainScreenEvent = viewModel::onEvent
                    )
                }
            }
        }
    }

    public companion object {

        public fun create(): MainScreenComposeFragment {
            // No argument pairs are passed here.
            return MainScreenComposeFragment().withArguments()
        }
    }
}
