/*
 * A fragment hosts a Compose screen for choosing passengers and cabin class. On attach, it builds
 * a component from the nearest ancestor that implements ComponentDependencies.ParentDependencies,
 * searching parent fragments first, then the activity, then the application, and passes itself to
 * that component's onEvent. The view model is created lazily through the injected factory, so
 * viewModelFactory must be set before the composed content first reads viewModel. The screen reads
 * the view model's state and sends every user action back through onTriggerEvent.
 */
package dorsarix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.components2.ComponentApi
import app.components2.ComponentDependencies
import app.designsystem.AppTheme
import app.ui2.BaseFragment
import javax.inject.Inject
import ru.zenvinex.core.main.utils.cast

class CyleRixSizeComposeFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory lambda reads the lateinit field only when viewModel is first accessed, so an
     * earlier access throws UninitializedPropertyAccessException.
     */
    private val viewModel: CyleRixViewModel by ViewModelLazy(
        CyleRixViewModel::class,
        { viewModelStore },
        { viewModelFactory }
    )

    // Looks for the dependencies provider in the parent fragments, then in the activity and the application
    private val componentProvider by lazy {
        val fragment: Fragment = this
        var parentFragment = fragment.parentFragment
        var provider: Any? = parentFragment
        // The buffer is only a search log, used solely in the exception message when no provider
        // is found.
        val buffer = StringBuffer()
        if (provider != null) {
            buffer.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
        } else {
            buffer.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops at the nearest ancestor that implements ComponentDependencies.ParentDependencies. A null
        // provider afterwards means no parent fragment qualified.
        while (provider != null && provider !is ComponentDependencies.ParentDependencies) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                buffer.append(" ${provider::class.simpleName} ")
            }
        }
        // This branch runs when the loop appended no names: either the direct parent already ended
        // the search, or it had no parent of its own.
        if (buffer.endsWith(':')) {
            buffer.append(" No steps, ${ComponentDependencies.ParentDependencies::class.simpleName} not found")
        }
        buffer.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        buffer.append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // The fallback order is activity first, then application; when neither qualifies, the
        // thrown exception carries the search log.
        if (provider == null) {
            provider = if (activity is ComponentDependencies.ParentDependencies) {
                activity.cast()
            } else {
                if (application !is ComponentDependencies.ParentDependencies) {
                    throw IllegalStateException(
                        "Can not find suitable dagger provider ${ComponentDependencies.ParentDependencies::class.simpleName} " +
                            "for $fragment, search log: \n $buffer"
                    )
                }
                application.cast()
            }
        }
        // On every path that reaches this line, provider is non-null and implements
        // ParentDependencies.
        ComponentApi.create((provider as ComponentDependencies.ParentDependencies).componentDependencies)
    }

    override val screenName: String = "passenger_and_class_compose"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lazy block runs on the first onAttach and is cached, so a later attach reuses the
        // same component.
        componentProvider.onEvent(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Tying disposal to the view tree lifecycle frees the composition when the fragment's
            // view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Reading Compose State through the delegate makes the screen recompose whenever
                // the view model assigns a new state value.
                val state by viewModel.state
                AppTheme {
                    CyleRixSizeScreen(
                        state = state,
                        onTriggerEvent = viewModel::onTriggerEvent
                    )
                }
            }
        }
    }

    companion object {
        fun createFragment(): Fragment {
            return CyleRixSizeComposeFragment()
        }
    }
}
