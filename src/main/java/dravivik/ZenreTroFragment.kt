/*
 * Shows a bottom sheet whose view binding lives only while its view exists, and wires a dependency
 * component and a view model into it. The component sits in a ComponentHolder requested with the
 * fragment as owner. It is built by createComponent, which searches parent fragments, then the
 * activity, then the application for a FeatureDependencyProvider. The view model is requested with
 * the activity as owner and is built from that holder's component, so the holder has to be
 * reachable before the view model's factory runs.
 */
package dravivik

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import component.ComponentHolder
import di.FeatureComponent
import di.FeatureDependencies
import app.lists.ui.CompositeItemsAdapter
import app.ui2.BaseBottomSheetFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapperDelegate
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.mainflow.R
import ru.zenvinex.mainflow.databinding.Step2ZenreTroFragmentBinding
import subscriptions.ActionSubscriptionFactory
import subscriptions.FeatureSubscriptionFactory

class ZenreTroFragment : BaseBottomSheetFragment(R.layout.step2_priority_support_fragment) {
    /**
     * The binding is built from requireView(), so it can only be created once the view exists and
     * must be dropped when the view is destroyed.
     */
    private val ui by ViewBindingWrapperDelegate {
        Step2ZenreTroFragmentBinding.bind(requireView())
    }

    /**
     * The factory is keyed on the raw ComponentHolder class, so the generic type is lost and has
     * to be restored with an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    private val componentHolder: ComponentHolder<FeatureComponent> by lazy {
        ViewModelHelper.get(
            this,
            ViewModelFactory(ComponentHolder::class.java) { ComponentHolder { createComponent() } },
            ComponentHolder::class.java
        ) as ComponentHolder<FeatureComponent>
    }

    private val viewModel by lazy {
        ViewModelHelper.get(
            requireActivity(),
            ViewModelFactory(ZenreTroViewModel::class.java) {
                // The `!!` throws if the holder holds no component when the activity-scoped view
                // model is first created.
                componentHolder.component!!.viewModel()
            },
            ZenreTroViewModel::class.java
        )
    }

    /** Подписка на feature-объекты */
    private lateinit var featureSubscription: CompositeItemsAdapter

    /** Подписка на объекты-события */
    private lateinit var actionSubscription: CompositeItemsAdapter

    override fun onPreCreate() {
        super.onPreCreate()
        // Reading the lazy property registers the holder early in creation instead of on first
        // use.
        componentHolder
    }

    override fun onDestroyView() {
        // The binding is reset before super, so it holds no reference to the view that is being
        // torn down.
        ui.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, inState: Bundle?) {
        super.onViewCreated(view, inState)
        // Builds the binding now that requireView() can succeed.
        ui.ensureInitialized()
        featureSubscription = FeatureSubscriptionFactory.create()
        actionSubscription = ActionSubscriptionFactory.create { action -> }
    }

    /** Ищет провайдер зависимостей среди родительских фрагментов, активити и приложения и создает компонент */
    private fun createComponent(): FeatureComponent {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        // The log is only read when no provider is found, where it becomes part of the exception
        // message.
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops at the nearest ancestor fragment that is a provider; if the chain ends first,
        // parent becomes null and the activity and application are checked next.
        while (parent != null && parent !is FeatureDependencies.FeatureDependencyProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // The log still ends with ':' when the loop appended no ancestor name.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${FeatureDependencies.FeatureDependencyProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // Order of precedence: a non-null parent here is always a provider, then the activity,
        // then the application. For example, a fragment with no provider ancestors inside a
        // provider activity uses the activity.
        val provider: Any = parent ?: if (activity is FeatureDependencies.FeatureDependencyProvider) {
            activity.cast<FeatureDependencies.FeatureDependencyProvider>()
        } else {
            if (application !is FeatureDependencies.FeatureDependencyProvider) {
                throw IllegalStateException(
                    "Can not find suitable dagger provider ${FeatureDependencies.FeatureDependencyProvider::class.simpleName}" +
                        " for $fragment, search log: \n $searchLog"
                )
            }
            application.cast<FeatureDependencies.FeatureDependencyProvider>()
        }
        // Every branch above yields a FeatureDependencyProvider or throws, so this cast holds.
        return FeatureComponent.factory()
            .create((provider as FeatureDependencies.FeatureDependencyProvider).dependencies())
    }
}
