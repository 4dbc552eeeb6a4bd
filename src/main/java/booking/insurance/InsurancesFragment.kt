/*
 * Shows insurance products in a bottom sheet list. It first builds a dependency component by
 * searching parent fragments, then the activity, then the application for a dependencies provider.
 * It then gets the view model from that component. When the view is created, it builds an adapter
 * whose row actions go to the view model. It then observes the view model state and rebuilds the
 * whole list on each change.
 */
package booking.insurance

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.feature.di.ComponentHolder
import app.lists.ui.CompositeItemsAdapter
import app.ui2.BaseBottomSheetFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import booking.flow2.LayoutIds
import ib0.InsuranceAction
import ib0.InsuranceDelegates
import booking.insurance.adapter.InsuranceListItem
import booking.insurance.di.InsurancesComponent
import booking.insurance.di.InsurancesDependencies
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.mainflow.databinding.Step2InsurancesFragmentBinding

internal class InsurancesFragment : BaseBottomSheetFragment(LayoutIds.STEP2_INSURANCES_FRAGMENT) {
  private val ui by bindings { Step2InsurancesFragmentBinding.bind(requireView()) }

  @Suppress("UNCHECKED_CAST")
  private val stateHolder by lazy {
    ViewModelHelper.getViewModel(
      this,
      ViewModelFactory(ComponentHolder::class.java) {
        ComponentHolder<InsurancesComponent> {
          // Looks for the dependencies provider in the parent fragments, then in the activity and the application
          val fragment: Fragment = this@InsurancesFragment
          // The search starts at the direct parent, not at this fragment itself.
          var current: Fragment? = fragment.parentFragment
          val searchLog = StringBuffer()
          if (current != null) {
            searchLog.append("Searching suitable parent fragment from ${current::class.simpleName} with steps:")
          } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
          }
          // The loop stops at the first ancestor that implements the provider interface; if none
          // does, current ends as null.
          while (current != null && current !is InsurancesDependencies.Provider) {
            current = current?.parentFragment
            if (current != null) {
              searchLog.append(" ${current::class.simpleName} ")
            }
          }
          // The log still ends with the colon only when no ancestor after the first parent was
          // added to it.
          if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${InsurancesDependencies.Provider::class.simpleName} not found")
          }
          searchLog.append("\n")
          val activity = fragment.activity
          val application = activity?.application
          searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
              " and application " + (if (application != null) application::class.simpleName else "app class not found"),
          )
          // A matching ancestor fragment comes first, then the activity, then the application; if
          // none matches, this throws with the search log.
          val provider: Any = current
            ?: if (activity is InsurancesDependencies.Provider) {
              activity.cast<InsurancesDependencies.Provider>()
            } else if (application is InsurancesDependencies.Provider) {
              application.cast<InsurancesDependencies.Provider>()
            } else {
              throw IllegalStateException(
                "Can not find suitable dagger provider ${InsurancesDependencies.Provider::class.simpleName}" +
                  " for $fragment, search log: \n ${searchLog.toString()}",
              )
            }
          // Each branch above yields a provider, so this cast matches what was found.
          InsurancesComponent.factory().create((provider as InsurancesDependencies.Provider).insurancesDependencies())
        }
      },
      ComponentHolder::class.java,
    ) as ComponentHolder<InsurancesComponent>
  }
  private val viewModel by lazy {
    val factory = ViewModelFactory(InsurancesViewModel::class.java) {
      // The `!!` throws if the holder has no component at this point.
      stateHolder.component!!.insurancesViewModel()
    }
    val activity = requireActivity()
    // The activity is the owner here, while the fragment is the owner of the component holder.
    ViewModelHelper.getViewModel(activity, factory, InsurancesViewModel::class.java)
  }
  private var adapter: CompositeItemsAdapter? = null

  override fun onPreCreate() {
    super.onPreCreate()
    // Reading the lazy property here forces the component to be built before the view exists.
    stateHolder
  }

  override fun onDestroyView() {
    ui.reset()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ui.ensureInitialized()
    // Here OpenConditions goes to the secondary link handler, OpenDetails to the primary one, and
    // OpenPoint removes the insurance.
    adapter = InsuranceDelegates.createInsuranceDelegates(viewModel.adapterParams) { action ->
      when (action) {
        is InsuranceAction.OpenConditions -> viewModel.onSecondaryLinkClick(action.content)
        is InsuranceAction.OpenDetails -> viewModel.onPrimaryLinkClick(action.content)
        is InsuranceAction.OpenPoint -> viewModel.onRemoveInsurance(action.content)
      }
    }
    ui.value?.apply {
      recyclerView.adapter = adapter
      // The lambda returns the button height plus its top and bottom margins; for example, 48 + 8
      // + 16 gives 72. Layout params without margins count as 0.
      recyclerView.addItemDecoration(InsuranceItemDecoration {
        mainButton.measuredHeight + ((mainButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + ((mainButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
      })
      mainButton.setOnClickListener {
        dismiss()
      }
    }
    // The adapter must be assigned above, because the observer skips any state that arrives while
    // it is null.
    viewModel.state.observeNotNull { state ->
      val adapter = adapter ?: return@observeNotNull
      // The list is a placeholder, one product row per item, an unavailable marker, and then one
      // description row per item, so two items give six rows. A null state or item list gives an
      // empty list.
      val list = state?.items?.let { items ->
        buildList {
          add(InsuranceListItem.Placeholder)
          addAll(items.map { InsuranceListItem.InsuranceProduct(it) })
          add(InsuranceListItem.Unavailable)
          addAll(items.map { InsuranceListItem.InsuranceDescription(it) })
        }
      } ?: emptyList()
      adapter.setItems(list)
      // The whole list is refreshed after every update, with no per-item diffing.
      adapter.notifyDataSetChanged()
    }
  }
}
