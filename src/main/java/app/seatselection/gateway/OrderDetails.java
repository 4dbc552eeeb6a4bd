package app.seatselection.gateway;

import app.booking.seatmap.Person2;
import app.booking.seatmap.SegmentList;
import io.reactivex.Single;
import java.util.List;
import ru.zenvinex.core.main.model.BookingToken;

/** The booking's passengers, itinerary and token for seat selection (served by BookingItineraryStore). */
public interface OrderDetails {
    Single<List<Person2>> loadItems();

    Single<SegmentList> getItinerary();

    Single<BookingToken> getToken();
}
