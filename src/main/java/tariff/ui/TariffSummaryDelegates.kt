/*
 * Builds a CompositeAdapter from three AdapterDelegates for a title row, an air segment and a
 * railway segment. Each delegate pairs a DetailsItem subtype's class with a layout and a view
 * holder constructor. Its creation lambda passes only the inflated view to that constructor and
 * discards its second argument.
 */
package tariff.ui

import android.view.View
import adapter.AdapterDelegate
import adapter.AsyncItemViewHolder
import adapter.CompositeAdapter
import app.lists.ui.DefaultActions
import app.travel.state.DetailsItem
import app.traveldetails.viewholder.AirSegmentViewHolder
import app.traveldetails.viewholder.DetailsTitleViewHolder
import app.traveldetails.viewholder.RailwaySegmentViewHolder
import traveldetails.TravelDetailsLayouts

internal fun createTariffSummaryDelegates(): CompositeAdapter = CompositeAdapter(
    createRowDelegate(),
    createHeaderDelegate(),
    createFooterDelegate(),
)

private fun createHeaderDelegate(): AdapterDelegate<Any, DetailsItem.AviaState, AsyncItemViewHolder<DetailsItem.AviaState, Any>> {
    // Handles DetailsItem.AviaState with item_air_segment, and the typed val turns the constructor
    // reference into a factory that takes only the View.
    val factory: (View) -> AirSegmentViewHolder = ::AirSegmentViewHolder
    // The item action callback is not needed by the view holder.
    return AdapterDelegate(
        TravelDetailsLayouts.item_air_segment,
        DetailsItem.AviaState::class.java,
        { v, _ -> factory(v) },
        DefaultActions.create(),
    )
}

private fun createFooterDelegate(): AdapterDelegate<Any, DetailsItem.RailwayState, AsyncItemViewHolder<DetailsItem.RailwayState, Any>> {
    // Handles DetailsItem.RailwayState with item_railway_segment through RailwaySegmentViewHolder,
    // in the same pattern.
    val factory: (View) -> RailwaySegmentViewHolder = ::RailwaySegmentViewHolder
    return AdapterDelegate(
        TravelDetailsLayouts.item_railway_segment,
        DetailsItem.RailwayState::class.java,
        { v, _ -> factory(v) },
        DefaultActions.create(),
    )
}

/**
 * Binds DetailsItem.Title items to item_details_title.
 */
private fun createRowDelegate(): AdapterDelegate<Any, DetailsItem.Title, AsyncItemViewHolder<DetailsItem.Title, Any>> {
    // DetailsTitleViewHolder is built from the inflated view alone.
    val factory: (View) -> DetailsTitleViewHolder = ::DetailsTitleViewHolder
    return AdapterDelegate(
        TravelDetailsLayouts.item_details_title,
        DetailsItem.Title::class.java,
        { v, _ -> factory(v) },
        DefaultActions.create(),
    )
}
