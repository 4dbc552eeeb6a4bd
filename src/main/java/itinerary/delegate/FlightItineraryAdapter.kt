/*
 * Combines the itinerary row delegates into one list adapter.
 */
package itinerary.delegate

import app.lists.ui.ListDelegateAdapter
import app.money.Quantity
import itinerary2.ResultItem
import ru.zenvinex.core.android.views.SubHeaderBookingBlock

/**
 * Each row goes to the delegate whose matcher accepts its type; the listeners are passed only to
 * flight type and carriage rows.
 */
class FlightItineraryAdapter(
  aboutClickListener: (SubHeaderBookingBlock.AboutClickListener.AboutType) -> Unit,
  dispatcher: (Quantity) -> Unit,
) : ListDelegateAdapter<ResultItem>(
  createFlightTypeDelegate(aboutClickListener),
  createDirectionTitleDelegate(),
  createOtherDelegate(),
  createSimpleDelegate(),
  createChangeDelegate(),
  createFlightItemDelegate(),
  createTrainDelegate(),
  createCarriageTypesAdapterDelegate(dispatcher)
)
