/*
 * Renders one flight segment as a rounded card: a title with the transport name, airline logos,
 * baggage info, info texts and a list of tariffs. The tariffs show either in a vertical list or in
 * a horizontal list inside a scroll view, and can be filtered by cabin-class chips drawn with
 * Compose. setState is the entry point; it splits a DetailsItem.AviaState into these subviews. It
 * also stores the action dispatcher, which then receives SearchOption events from tariff taps
 * (debounced), chip selection, baggage taps and the end of a horizontal scroll.
 */
package ru.zenvinex.traveldetails.ui.main.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import app.core.Debouncer
import app.designsystem.KpbTheme
import app.ext2.appendColoredText
import app.ext2.getActivityOfView
import app.ext2.getDimensionPixelSize2
import app.ext2.inflateInto
import app.lists.ui.SpacingItemDecoration
import app.travel.state.AirlineCarrierInfo
import app.travel.state.AirlineState
import app.travel.state.AviaTariffState
import app.travel.state.BaggageState
import app.travel.state.CabinClassState
import app.travel.state.DetailsItem
import app.ui.colors.getColor
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import com.google.android.material.card.MaterialCardView
import res.ColorResources
import res.DimenResources
import res.StringResources
import res.TravelDetailsLayouts
import ru.zenvinex.fares_table.view.AirlineFaresTableActivity
import ru.zenvinex.step1traveldetails.ui.databinding.ViewAirSegmentBinding
import search.params.SearchOption
import tariff.ui.AirTariffAdapter
import tariff.ui.ScrollingAirTariffAdapter
import ui.avia.loadAirlineLogos
import ui.cabinclass.CabinClassChips
import ui.dimen.Dimen

/**
 * В данном классе отображается информация о плече перелета.
 */
internal class AirSegmentView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr),
	ResourceHelper by ResourceHelper.createResourceHelper(context) {

	/**
	 * Replaced only in setState; until then every event is dropped through the safe calls.
	 */
	private var actionDispatcher: ((SearchOption) -> Unit)? = null

	/**
	 * In edit mode the binding is created at once from this view; otherwise it binds on first
	 * access, which happens in init after inflation.
	 */
	private val ui: ViewAirSegmentBinding by if (isInEditMode) {
		EagerViewBindingProperty<ViewGroup, ViewAirSegmentBinding>(ViewAirSegmentBinding.bind(this))
	} else {
		LazyViewBindingProperty<ViewGroup, ViewAirSegmentBinding>(emptyVbCallback()) { viewGroup ->
			ViewAirSegmentBinding.bind(viewGroup)
		}
	}

	/**
	 * Shared by both tariff adapters, so quick taps on either list are collapsed by one Debouncer.
	 */
	private val actionQueue = Debouncer()

	/**
	 * Created on first access in init; LazyThreadSafetyMode.NONE skips locking, so access has to
	 * stay on one thread.
	 */
	private val tariffAdapter by lazy(LazyThreadSafetyMode.NONE) {
		AirTariffAdapter { fareRecordId ->
			actionQueue.runDebounced {
				actionDispatcher?.invoke(SearchOption.OrderId(fareRecordId.id))
			}
		}
	}

	private val horizontalTariffAdapter by lazy(LazyThreadSafetyMode.NONE) {
		// Also gets the tapped index, so the scroll view can move that card into view.
		ScrollingAirTariffAdapter { fareRecordId, index ->
			actionQueue.runDebounced {
				actionDispatcher?.invoke(SearchOption.OrderId(fareRecordId.id))
				scrollToPosition(index)
			}
		}
	}

	init {
		// Must run before the first ui access, because the lazy binding binds to the children
		// present at that moment.
		inflateInto(TravelDetailsLayouts.viewAirSegment)

		// Despite the variable name, this is the corner radius, applied to all four corners.
		val strokeWidth = getDimensionPixelSize2(DimenResources.cornerRadius)
		setCardBackgroundColor(getColor(context, ColorResources.cardBackground))
		shapeAppearanceModel =
			shapeAppearanceModel.toBuilder().setAllCornerSizes(strokeWidth.toFloat()).build()

		ui.informationList.adapter = tariffAdapter
		ui.informationList.addItemDecoration(
			SpacingItemDecoration(context, Dimen.ofResource(DimenResources.tariffSpacing))
		)

		ui.additionalList.adapter = horizontalTariffAdapter
		ui.additionalList.addItemDecoration(
			SpacingItemDecoration(
				context = context,
				size = Dimen.ofResource(DimenResources.tariffSpacing),
				horizontal = true
			)
		)
		// When a horizontal scroll stops, reports the direction, item count and last fully visible
		// card.
		ui.scrollView.setOnScrollChangedListener(
			object : ResponsiveScrollView.OnScrollListener {
				override fun onScrollFinished(time: Long) {
					val direction = ui.scrollView.direction
					val itemCount = (ui.additionalList.adapter as ScrollingAirTariffAdapter).itemCount
					// One-based position of the last fully visible card, and 1 when none is. For
					// example, with 5 cards where cards 0 to 2 fit, the result is 3.
					var lastAppIdx = 1
					for (i in 0 until itemCount) {
						val view = ui.additionalList.findViewHolderForAdapterPosition(i)!!.itemView
						if (isViewFullyVisible(view)) {
							lastAppIdx = i + 1
						}
					}

					actionDispatcher?.invoke(
						SearchOption.SegmentRequest(direction, itemCount, lastAppIdx, time)
					)
				}
			}
		)
	}

	/**
	 * Steps run in a fixed order, so a change in ordering can change which dispatcher receives
	 * events.
	 */
	fun setState(state: DetailsItem.AviaState) {
		setTariffSegmentTitle(state.title, state.transportName)

		setAboutTariffState(state.aboutTariffState)
		setSameTariffsInfo(
			state.isSameTariffsRecordInfoVisible,
			state.sameTariffsSegmentName
		)

		// The dispatcher is replaced before updateCabinClassLayout, so the CabinClassFilter sent
		// from it goes to the current dispatcher.
		setActionDispatcher(state.actionDispatcher)
		updateCabinClassLayout(
			state.isCabinClassChipsEnabled,
			state.cabinClassTariffsMap,
			state.preSelectedCabinClass,
			state.isHorizontalScrollingEnable
		)
		setTariffsInfo(state.isRoundTripInfoVisible)
		setIcons(state.iconState)
		setBaggageState(state.baggageState)
	}

	/**
	 * Checks only the horizontal extent. For example, bounds 300..1380 and a child at x 1200 with
	 * width 240 give a right edge of 1440, which is more than 1380, so the result is false.
	 */
	private fun isViewFullyVisible(childView: View): Boolean {
		val scrollBounds = Rect()
		ui.scrollView.getDrawingRect(scrollBounds)

		var visible = true

		val top: Float = childView.x
		val bottom: Float = top + childView.width

		if (!(scrollBounds.left <= top && scrollBounds.right >= bottom)) {
			visible = false
		}

		return visible
	}

	/**
	 * Does nothing if no holder is bound at that position.
	 */
	private fun scrollToPosition(position: Int) {
		val view =
			ui.additionalList.findViewHolderForAdapterPosition(position)?.itemView
		view?.let {
			val screenWidth = Resources.getSystem().displayMetrics.widthPixels
			// Centres the card on the screen, then shifts right by four times convertPx(16f). For
			// example, a card at 400..600 on a 1080-pixel screen gives 500 - 540 = -40 before the
			// shift.
			val x = (it.right + it.left) / 2 - screenWidth / 2 + convertPx(16f) * 4
			ui.scrollView.smoothScrollTo(x, 0)
		}
	}

	/**
	 * Does nothing when the view has no activity.
	 */
	private fun onAboutTariffClicked(aboutTariffState: AirlineState) {
		getActivityOfView()
			?.let { activity -> AirlineFaresTableActivity.launch(activity, aboutTariffState.airlineCode) }
	}

	private fun updateTariffs(
		cabinClassTariffsMap: Map<CabinClassState, List<AviaTariffState>>,
		selectedCabinClass: CabinClassState,
		isHorizontalScrollingEnable: Boolean
	) {
		// Null when the map has no entry for the class; it is passed on as is.
		val tariffStates = cabinClassTariffsMap[selectedCabinClass]
		if (isHorizontalScrollingEnable) {
			ui.scrollView.isVisible = true
			horizontalTariffAdapter.setItems(tariffStates)
		} else {
			ui.informationList.isVisible = true
			tariffAdapter.setItems(tariffStates)
		}

		// Sent on every call, including the first call that setState makes through
		// updateCabinClassLayout.
		actionDispatcher?.invoke(
			SearchOption.CabinClassFilter(selectedCabinClass.id, selectedCabinClass.minPriceInCents)
		)
	}

	private fun setCabinClassChipsContent(
		cabinClassTariffsMap: Map<CabinClassState, List<AviaTariffState>>,
		selectedCabinClass: CabinClassState,
		isHorizontalScrollingEnable: Boolean
	) {
		// Each chip click reuses the map and scroll mode captured here; a later setState replaces
		// this content.
		ui.composeContainer.setContent {
			KpbTheme {
				CabinClassChips(
					cabinClassTariffsMap = cabinClassTariffsMap,
					preSelectedCabinClass = selectedCabinClass,
					onClick = { cabinClass: CabinClassState ->
						updateTariffs(cabinClassTariffsMap, cabinClass, isHorizontalScrollingEnable)
					}
				)
			}
		}
	}

	private fun setSameTariffsInfo(isVisible: Boolean, segmentName: String) {
		ui.informationCard.isVisible = isVisible
		// The subtitle is formatted even when the card is hidden.
		val subTitle = context.getString(StringResources.sameTariffsSubtitle, segmentName)
		ui.informationCard.subtitle = subTitle
	}

	private fun updateCabinClassLayout(
		showCabinClassChips: Boolean,
		cabinClassTariffsMap: Map<CabinClassState, List<AviaTariffState>>,
		preSelectedCabinClass: CabinClassState,
		isHorizontalScrollingEnable: Boolean
	) {
		ui.composeContainer.isVisible = showCabinClassChips
		if (showCabinClassChips) {
			updateTariffs(cabinClassTariffsMap, preSelectedCabinClass, isHorizontalScrollingEnable)
			setCabinClassChipsContent(
				cabinClassTariffsMap,
				preSelectedCabinClass,
				isHorizontalScrollingEnable
			)
		} else {
			if (isHorizontalScrollingEnable) {
				ui.scrollView.isVisible = true
				ui.informationList.isVisible = false
				// Without chips, the tariffs of all cabin classes are shown together, in the map's
				// iteration order.
				horizontalTariffAdapter.setItems(cabinClassTariffsMap.values.flatten())
			} else {
				ui.informationList.isVisible = true
				ui.scrollView.isVisible = false
				tariffAdapter.setItems(cabinClassTariffsMap.values.flatten())
			}
		}
	}

	private fun setTariffSegmentTitle(title: String, transportName: String) {
		// A bullet separates the title from the transport name, which is drawn in the suffix
		// colour.
		val addToTitle = " \u2022 $transportName"
		ui.departureText.text = title
		ui.departureText.appendColoredText(addToTitle, getColor(ColorResources.titleSuffix))
	}

	private fun setAboutTariffState(state: AirlineState) {
		ui.arrivalText.isVisible = state.isVisible
		// The listener is set even when the text is hidden.
		ui.arrivalText.setOnClickListener { onAboutTariffClicked(state) }
	}

	private fun setActionDispatcher(value: ((SearchOption) -> Unit)?) {
		// Compares by equality, so an equal lambda keeps the stored instance.
		if (value != actionDispatcher) {
			actionDispatcher = value
		}
	}

	private fun setBaggageState(state: BaggageState) {
		ui.baggageView.setState(state)
		// Reads actionDispatcher at click time, so it uses whichever dispatcher is current then.
		ui.baggageView.onBaggageClicked = {
			actionDispatcher?.invoke(SearchOption.UnfilteredOption)
		}
	}

	private fun setIcons(info: AirlineCarrierInfo) {
        // Both logo views are passed; the helper decides how to fill them from the airline and
        // carrier codes and colours.
        context.loadAirlineLogos(
            info.airlineColor,
            info.carrierColor,
            info.airlineCode,
            info.carrierCode,
            ui.airlineLogo,
            ui.mergedAirlineLogo
        )
	}

	private fun setTariffsInfo(isRoundTrip: Boolean) {
		// The round-trip flag only selects which string resource fills the text.
		val name = if (isRoundTrip) StringResources.tariffsInfoRoundTrip else StringResources.tariffsInfoDefault
		ui.durationText.setText(name)
	}
}
