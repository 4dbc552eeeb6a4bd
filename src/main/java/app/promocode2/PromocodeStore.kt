package app.promocode2

import app.messages.MessageSink
import app.promocode.PromoCodeApplied
import app.promocode.PromoCodeInfo
import app.promocode.PromoCodeReset
import help.route.RouteHolder
import search.model.BaseSearchModel

/**
 * Holds the current promo code and sends an applied or reset event whenever it is changed.
 */
class PromocodeStore(
    private val sendEvents: MessageSink<BaseSearchModel>,
) : RouteHolder {

    private val slot = Slot()

    override var route: PromoCodeInfo?
        get() = synchronized(slot) { slot.promocode }
        set(value) {
            // The event is chosen inside the lock so it matches the value just written. It is sent
            // after the lock is released, so the sink never runs while holding slot.
            val state = synchronized(slot) {
                slot.promocode = value
                if (value == null) PromoCodeReset else PromoCodeApplied
            }
            sendEvents(state)
        }

    class Slot {
        var promocode: PromoCodeInfo? = null
    }

}
