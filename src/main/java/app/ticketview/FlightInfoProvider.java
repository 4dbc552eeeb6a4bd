package app.ticketview;

import ru.zenvinex.mainflow.order.ui.order.order_status.OrderFlightInfo;

/** A status card that shows the order's flight block. */
public interface FlightInfoProvider {
    OrderFlightInfo getFlightInfo();
}
