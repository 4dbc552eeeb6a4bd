/*
 * Builds a CompositeAdapter from five AdapterDelegates, and each one pairs a PassengerState
 * subtype's class with a layout resource and a view holder constructor. All five follow one
 * pattern: a constructor reference is stored as a View-to-holder function, and the creation lambda
 * passes it only the inflated view, discarding its second argument. To see which item type a
 * delegate handles, read its generic parameters and class argument.
 */
package tariff.ui

import android.view.View
import adapter.AdapterDelegate
import adapter.AsyncItemViewHolder
import adapter.CompositeAdapter
import app.lists.ui.DefaultActions
import app.travel.state.PassengerState
import app.traveldetails.viewholder.RailwayEmptyPassengerViewHolder
import app.traveldetails.viewholder.RailwayPassengerAdultViewHolder
import app.traveldetails.viewholder.RailwayPassengerChildWithoutPlaceViewHolder
import app.traveldetails.viewholder.RailwayPassengerErrorPlaceViewHolder
import app.traveldetails.viewholder.RailwayPassengerWithEmptyPlaceViewHolder
import traveldetails.TravelDetailsLayouts

/**
 * Every call builds new delegate instances, so each returned CompositeAdapter has its own
 * delegates.
 */
internal fun createTariffDelegates(): CompositeAdapter = CompositeAdapter(
    createFareInfoDelegate(),
    createPriceDelegate(),
    createSeatDelegate(),
    createBrandDelegate(),
    createBaggageDelegate(),
)

/**
 * Handles PassengerState.EmptyPassenger items with item_railway_empty_passenger and
 * RailwayEmptyPassengerViewHolder.
 */
private fun createFareInfoDelegate(): AdapterDelegate<Any, PassengerState.EmptyPassenger, AsyncItemViewHolder<PassengerState.EmptyPassenger, Any>> {
    // The explicit (View) -> holder type makes the reference resolve to a constructor that takes
    // just the View, which is how the lambda below calls it.
    val factory: (View) -> RailwayEmptyPassengerViewHolder = ::RailwayEmptyPassengerViewHolder
    // The item action callback is not needed by the view holder.
    return AdapterDelegate(
        TravelDetailsLayouts.item_railway_empty_passenger,
        PassengerState.EmptyPassenger::class.java,
        { v, _ -> factory(v) },
        DefaultActions.create(),
    )
}

/**
 * Handles PassengerState.EmptyPlace items, inflating item_railway_passenger_with_empty_place for
 * RailwayPassengerWithEmptyPlaceViewHolder.
 */
private fun createBaggageDelegate(): AdapterDelegate<Any, PassengerState.EmptyPlace, AsyncItemViewHolder<PassengerState.EmptyPlace, Any>> {
    val factory: (View) -> RailwayPassengerWithEmptyPlaceViewHolder = ::RailwayPassengerWithEmptyPlaceViewHolder
    return AdapterDelegate(
        TravelDetailsLayouts.item_railway_passenger_with_empty_place,
        PassengerState.EmptyPlace::class.java,
        { v, _ -> factory(v) },
        DefaultActions.create(),
    )
}

/**
 * Handles PassengerState.PassengerWithPlace items with item_railway_passenger_adult and
 * RailwayPassengerAdultViewHolder.
 */
private fun createSeatDelegate(): AdapterDelegate<Any, PassengerState.PassengerWithPlace, AsyncItemViewHolder<PassengerState.PassengerWithPlace, Any>> {
    val factory: (View) -> RailwayPassengerAdultViewHolder = ::RailwayPassengerAdultViewHolder
    return AdapterDelegate(
        TravelDetailsLayouts.item_railway_passenger_adult,
        PassengerState.PassengerWithPlace::class.java,
        { v, _ -> factory(v) },
        DefaultActions.create(),
    )
}

/**
 * Handles PassengerState.ChildWithoutPlace items with item_railway_passenger_child_without_place
 * and RailwayPassengerChildWithoutPlaceViewHolder.
 */
private fun createBrandDelegate(): AdapterDelegate<Any, PassengerState.ChildWithoutPlace, AsyncItemViewHolder<PassengerState.ChildWithoutPlace, Any>> {
    val factory: (View) -> RailwayPassengerChildWithoutPlaceViewHolder = ::RailwayPassengerChildWithoutPlaceViewHolder
    return AdapterDelegate(
        TravelDetailsLayouts.item_railway_passenger_child_without_place,
        PassengerState.ChildWithoutPlace::class.java,
        { v, _ -> factory(v) },
        DefaultActions.create(),
    )
}

/**
 * Handles PassengerState.ErrorPlace items with item_railway_passenger_error_place and
 * RailwayPassengerErrorPlaceViewHolder.
 */
private fun createPriceDelegate(): AdapterDelegate<Any, PassengerState.ErrorPlace, AsyncItemViewHolder<PassengerState.ErrorPlace, Any>> {
    val factory: (View) -> RailwayPassengerErrorPlaceViewHolder = ::RailwayPassengerErrorPlaceViewHolder
    return AdapterDelegate(
        TravelDetailsLayouts.item_railway_passenger_error_place,
        PassengerState.ErrorPlace::class.java,
        { v, _ -> factory(v) },
        DefaultActions.create(),
    )
}
