/*
 * Shows an online registration screen in a web view fragment, with two list selectors, a toggle
 * and a price label driven by a view model. The view model comes from an OnlineRegComponent found
 * by walking up parent fragments, then the activity, then the application. Selector taps open a
 * bottom sheet list, and the chosen index goes back to the view model. The view model's index
 * observers then update the selectors. Analytics are sent on first creation and again whenever the
 * screen closes.
 */
package additionalservice.onlinereg

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.guarantee.BaseWebViewFragment
import app.meal.ZendaRioViewModel2
import app.resources.StringArrayIds
import app.resources.StringResourceIds
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.app.databinding.FragmentOnlineRegOldBinding
import ru.zenvinex.core.main.utils.cast

class AdditionalServiceOnlineRegFragment2 : BaseWebViewFragment<ZendaRioViewModel2>(
	302
) {

	companion object {
		fun create() = AdditionalServiceOnlineRegFragment2()
	}

	override val screenName = "additional_service_online_reg"

	/**
	 * First access runs the component search below, so the fragment must already be attached to
	 * its parents and activity.
	 */
	override val viewModel: ZendaRioViewModel2 by lazy { component.viewModel }

	// Looks for the component provider among the parent fragments, then the activity, then the application.
	private val component: OnlineRegComponent by lazy {
		val fragment: Fragment = this
		var parent: Fragment? = fragment.parentFragment
		val searchLog = StringBuffer()
		if (parent != null) {
			searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
		} else {
			searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
		}
		// Stops at the nearest provider ancestor; if none exists, parent ends as null and the
		// activity and application are tried instead.
		while (parent != null && parent !is OnlineRegComponent.ComponentProvider) {
			parent = parent.parentFragment
			if (parent != null) {
				searchLog.append(" ${parent::class.simpleName} ")
			}
		}
		// The log ends with ':' only when the loop appended no ancestor names.
		if (searchLog.endsWith(':')) {
			searchLog.append(" No steps, ${OnlineRegComponent.ComponentProvider::class.simpleName} not found")
		}
		val activity = fragment.activity
		val application: Application? = activity?.application
		val details = searchLog.append("\n").append(
			"Fragment activity is " +
				(if (activity != null) activity::class.simpleName else "not found") +
				" and application " +
				(if (application != null) application::class.simpleName else "app class not found")
		)
		// A provider parent fragment wins over the activity, and the activity wins over the
		// application.
		val provider: Any = parent ?: when {
			activity is OnlineRegComponent.ComponentProvider -> activity.cast()
			application is OnlineRegComponent.ComponentProvider -> application.cast()
			else -> throw IllegalStateException(
				"Can not find suitable dagger provider ${OnlineRegComponent.ComponentProvider::class.simpleName} for $fragment, search log: \n $details"
			)
		}
		(provider as OnlineRegComponent.ComponentProvider).component
	}

	override fun onFirstCreate() {
		super.onFirstCreate()
		// The data may still be null here if the view state has not been set yet.
		analytics.trackOnlineRegShow(viewModel.viewState.value?.data)
	}

	override fun closeScreen() {
		// The selection is read before super closes the screen; a missing state counts as
		// unchecked.
		val isChecked = viewModel.viewState.value?.isSelected ?: false
		analytics.trackOnlineRegSubmit(isChecked, viewModel.viewState.value?.data)
		super.closeScreen()
	}

	private lateinit var ui: FragmentOnlineRegOldBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		ui = FragmentOnlineRegOldBinding.inflate(inflater, container, false)
		return ui.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		ui.run {
			secondSelector.setOnClickListener {
				showCalreNia()
			}
			firstSelector.setOnClickListener {
				showCabinPicker()
			}
			toggleButton.setOnClickListener {
				// closeScreen is passed as a callback, so the submit analytics run only when the
				// view model invokes it.
				viewModel.confirmSelection { closeScreen() }
			}
		}

		observeViewModel()
	}

	private fun observeViewModel() = ui.run {
		viewModel.viewState.observeInViewChanges {
			toggleButton.isChecked = it.isSelected
			// The price label changes only when data and price are both present; otherwise it
			// keeps its previous text.
			it.data?.price?.let { price ->
				firstLabel.text = getString(StringResourceIds.online_reg_price, viewModel.currencyTool.formatPrice(price))
			}
		}
		viewModel.seatPositionIndex.observeInViewChanges {
			firstSelector.selectedIndex = it
		}
		viewModel.seatTypeIndex.observeInViewChanges {
			secondSelector.selectedIndex = it
		}
		viewModel.visibilityState.observeInViewChanges { state ->
			loader.visibility = if (state.isProgressVisible) View.VISIBLE else View.GONE
			webView.visibility = if (state.isContentVisible) View.VISIBLE else View.GONE
		}
	}

	private fun showPickerDialog(activity: Activity, titleRes: Int, values: List<String>, selectedIndex: Int, onValueSelected: (Int) -> Unit) {
		BottomSheetPopup.Builder(
			context = requireContext(),
			decorView = view?.rootView
		).apply {
			setTimeDescription(activity.getString(titleRes))
			setContentProvider(
				ItemPickerSheet(
					items = values,
					itemViewAdapter = object : ListSheetBehavior.ItemViewAdapter<String> {
						override fun getTitle(item: String): String = item
					},
					selectedItem = values.getOrNull(selectedIndex),
					onItemSelect = { onValueSelected.invoke(values.indexOf(it)) }
				)
			)
		}.build().show()
	}

	private fun showCabinPicker() {
		val activity = activity ?: return
		// No dialog opens until the view model has emitted an index.
		val selectedIndex = viewModel.seatPositionIndex.value ?: return
		showPickerDialog(
			activity = activity,
			titleRes = StringResourceIds.cabin_picker_title,
			values = resources.getStringArray(StringArrayIds.cabin_names).drop(1),
			selectedIndex = selectedIndex,
			onValueSelected = viewModel::selectSeatPositionIndex
		)
	}

	private fun showCalreNia() {
		val activity = activity ?: return
		// Same pattern as showCabinPicker, but it uses the seat type index and the seat_names
		// array.
		val selectedIndex = viewModel.seatTypeIndex.value ?: return
		showPickerDialog(
			activity = activity,
			titleRes = StringResourceIds.seat_picker_title,
			values = resources.getStringArray(StringArrayIds.seat_names).drop(1),
			selectedIndex = selectedIndex,
			onValueSelected = viewModel::selectSeatTypeIndex
		)
	}

}
