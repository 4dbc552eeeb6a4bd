/*
 * Hosts a bottom-sheet list selector whose type and preselected ordinal arrive as fragment
 * arguments built by create. When the view is created, it resets the binding delegate, reads those
 * arguments and passes them with the presenter to SelectorInitializer. The presenter is obtained
 * through the activity from a component. That component is built by a holder view model, which
 * finds a dependencies provider among the parent fragments, the activity or the application.
 */
package raltevik

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ext2.withArgumentsInit
import app.feature.di.ComponentHolder
import app.ui2.BaseBottomSheetFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import booking.flow2.LayoutIds
import component2.ComponentDependencies
import component2.ComponentFactory
import app.lazy.ResettableLazyDelegate
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.mainflow.databinding.ZendaRioSelectorLayoutBinding

/**
 * The constructor is private, so instances come from create, which attaches the arguments that
 * onViewCreated requires.
 */
class ZendaRioSelectorDialog private constructor() :
    BaseBottomSheetFragment(LayoutIds.ONLINE_REGISTRATION_SELECTOR) {

    /**
     * The delegate is reset at the start of onViewCreated, before the binding is first read.
     */
    private val ui by ResettableLazyDelegate { ZendaRioSelectorLayoutBinding.bind(requireView()) }

    private val detailsViewModel by lazy {
        ViewModelHelper.get(
            requireActivity(),
            ViewModelFactory(ComponentHolder::class.java) {
                ComponentHolder<ComponentFactory> {
                    val fragment: Fragment = this@ZendaRioSelectorDialog
                    var parentFragment = fragment.parentFragment
                    // The log records each visited fragment type so that the exception below can
                    // show the path that was searched.
                    val searchLog = StringBuffer()
                    if (parentFragment != null) {
                        searchLog.append("Searching suitable parent fragment from ${parentFragment::class.simpleName} with steps:")
                    } else {
                        searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
                    }
                    // Walks up the fragment hierarchy until a dependencies provider is found
                    while (parentFragment != null && parentFragment !is ComponentDependencies.DependenciesProvider) {
                        parentFragment = parentFragment.parentFragment
                        if (parentFragment != null) {
                            searchLog.append(" ${parentFragment::class.simpleName} ")
                        }
                    }
                    // A trailing colon means the loop appended no ancestor to the log.
                    if (searchLog.endsWith(':')) {
                        searchLog.append(" No steps, ${ComponentDependencies.DependenciesProvider::class.simpleName} not found")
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
                    // Falls back to the activity, then to the application
                    val provider: Any = parentFragment ?: if (activity is ComponentDependencies.DependenciesProvider) {
                        activity.cast<ComponentDependencies.DependenciesProvider>()
                    } else {
                        // Creation fails only when no parent fragment, the activity or the
                        // application is a provider, and the search log is put in the message.
                        if (application !is ComponentDependencies.DependenciesProvider) {
                            throw IllegalStateException(
                                "Can not find suitable dagger provider " +
                                    ComponentDependencies.DependenciesProvider::class.simpleName +
                                    " for " + fragment + ", search log: \n " + searchLog.toString()
                            )
                        }
                        application.cast<ComponentDependencies.DependenciesProvider>()
                    }
                    // The provider is typed Any, so it is cast back to read its dependencies for
                    // the component factory.
                    ComponentFactory.factory()
                        .create((provider as ComponentDependencies.DependenciesProvider).dependencies)
                }
            },
            ComponentHolder::class.java
        ) as ComponentHolder<ComponentFactory>
    }

    /**
     * The presenter is built from the holder's component api, and the non-null assertion throws if
     * the holder has no component.
     */
    val viewModel: SeatSelectionPresenter by lazy {
        ViewModelHelper.get(
            requireActivity(),
            ViewModelFactory(SeatSelectionPresenter::class.java) { detailsViewModel.component!!.api },
            SeatSelectionPresenter::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.reset()
        // requireArguments throws when no arguments are set, and a missing type key reads as 0,
        // which is CABIN. An ordinal outside SelectorType.entries throws
        // IndexOutOfBoundsException.
        val typeOrdinal = requireArguments().getInt(ARG_SELECTOR_TYPE)
        val type = SelectorType.entries[typeOrdinal]
        // getInt yields 0 for a missing or null entry, so selectedItem is null only when the
        // arguments themselves are null.
        val selectedItem = arguments?.getInt(ARG_SELECTED_ITEM)
        // ui::binding is passed as a getter, so the initializer reads the binding at the moment it
        // runs.
        SelectorInitializer.initSelector(this, ui::binding, viewModel, type, selectedItem)
    }

    companion object Factory {
        private const val ARG_SELECTOR_TYPE = "selector_type"
        private const val ARG_SELECTED_ITEM = "selected_item"

        fun create(
            selectorType: SelectorType,
            selectedItemOrdinal: Int?
        ): ZendaRioSelectorDialog {
            // The type is stored by its ordinal, so reordering SelectorType changes how stored
            // arguments are read back.
            return ZendaRioSelectorDialog().withArgumentsInit {
                bundleOf(
                    ARG_SELECTOR_TYPE to selectorType.ordinal,
                    ARG_SELECTED_ITEM to selectedItemOrdinal
                )
            }
        }
    }
}
