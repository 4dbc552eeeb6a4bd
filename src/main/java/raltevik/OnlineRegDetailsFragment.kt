/*
 * Shows online registration details in a bottom sheet, wiring its view binding to a
 * SeatSelectionPresenter. The presenter comes from an OnlineRegDetailsComponent, built once from
 * dependencies found by searching, in order, the parent fragments, then the activity, then the
 * application for a DependenciesProvider. Both the component holder and the presenter are fetched
 * through ViewModelHelper against the hosting activity, not this fragment. onViewCreated forces
 * the binding, then hands it and the presenter to setup functions for cabin and seat inputs,
 * registration state, and the about web view.
 */
package raltevik

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.feature.di.ComponentHolder
import app.ui2.BaseBottomSheetFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import booking.flow2.LayoutIds
import component2.ComponentDependencies.DependenciesProvider
import component2.OnlineRegDetailsComponent
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapperDelegate
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.mainflow.databinding.OnlineRegDetailsLayoutBinding

class OnlineRegDetailsFragment : BaseBottomSheetFragment(LayoutIds.online_reg_details_layout) {

    private val ui by ViewBindingWrapperDelegate {
        OnlineRegDetailsLayoutBinding.bind(requireView())
    }

    private val activityViewModel: ComponentHolder<OnlineRegDetailsComponent> by lazy {
        val activityViewModelFactory = ViewModelFactory(ComponentHolder::class.java) {
            ComponentHolder {
                val fragment: Fragment = this@OnlineRegDetailsFragment
                var parent: Fragment? = fragment.parentFragment
                // Only fragment ancestors are examined first; activity and application are
                // fallbacks.
                var candidate: Any? = parent

                // Collects a trail of inspected ancestors so a failed lookup can explain itself in
                // the exception message.
                val stringBuffer = StringBuffer()

                if (candidate != null) {
                    stringBuffer.append("Searching suitable parent fragment from ${candidate::class.simpleName} with steps:")
                } else {
                    stringBuffer.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
                }

                // walk up the parent fragments until one of them provides the dependencies
                while (candidate != null && candidate !is DependenciesProvider) {
                    parent = parent?.parentFragment
                    candidate = parent
                    if (candidate != null) {
                        stringBuffer.append(" ${candidate::class.simpleName} ")
                    }
                }

                // A trailing colon means no further ancestor was appended to the log.
                if (stringBuffer.endsWith(':')) {
                    stringBuffer.append(" No steps, ${DependenciesProvider::class.simpleName} not found")
                }

                stringBuffer.append("\n")
                val activity = fragment.activity
                val application = activity?.application
                stringBuffer.append(
                    "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                        " and application ${if (application != null) application::class.simpleName else "app class not found"}"
                )

                // A null candidate means the whole parent chain lacked a provider.
                if (candidate == null) {
                    candidate = if (activity is DependenciesProvider) {
                        activity.cast()
                    } else if (application is DependenciesProvider) {
                        application.cast()
                    } else {
                        throw IllegalStateException("Can not find suitable dagger provider ${DependenciesProvider::class.simpleName} for $fragment, " +
                                "search log: \n $stringBuffer")
                    }
                }

                val container = candidate as DependenciesProvider
                OnlineRegDetailsComponent.factory().create(
                    container.dependencies
                )
            }
        }
        // Keyed to requireActivity(), so this lazy must first be read while the fragment is
        // attached.
        ViewModelHelper.getViewModel(requireActivity(), activityViewModelFactory, ComponentHolder::class.java)
            as ComponentHolder<OnlineRegDetailsComponent>
    }

    val viewModel: SeatSelectionPresenter by lazy {
        val viewModelFactory = ViewModelFactory(SeatSelectionPresenter::class.java) {
            // Throws if the holder's component is null.
            activityViewModel.component!!.api
        }
        ViewModelHelper.getViewModel(requireActivity(), viewModelFactory, SeatSelectionPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is forced here so the ui::binding references passed below resolve against the
        // created view.
        ui.ensureInitialized()

        initComposeCabinSeatInputs(this, ui::binding, viewModel)

        observeOnlineRegState(this, ui::binding, viewModel)

        initAboutWebView(this, ui::binding, viewModel)
    }
}
