package app.booking.order

import app.core.text.Text
import payment.details.state.RouteTitle
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

/**
 * One row of the order's payment details list (paymentdetails.segment.createSegmentAdapter): a
 * record's or a segment's route, or a text row that may still be loading. iconRes is its leading icon.
 */
sealed class ItemModels(val iconRes: Int) {
    class RecordItem(val recordIndex: RecordIndex, val routeTitle: RouteTitle, iconRes: Int) : ItemModels(iconRes)
    class SegmentItem(val recordIndex: RecordIndex, val segmentIndex: SegmentIndex, val routeTitle: RouteTitle, iconRes: Int) : ItemModels(iconRes)
    class Placeholder(val text: Text, val isLoading: Boolean, iconRes: Int) : ItemModels(iconRes)
    class Loading(val text: Text, val isLoading: Boolean, iconRes: Int) : ItemModels(iconRes)
    class Plain(val text: Text, iconRes: Int) : ItemModels(iconRes)
}
