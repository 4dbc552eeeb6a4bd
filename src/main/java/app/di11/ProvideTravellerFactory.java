package app.di11;

import qe.d_2;
import app.travellers.TravellerRepository;
import app.travellers.TravellerSource;

public final class ProvideTravellerFactory {
    /**
     * The TravellerRepository is created by search9 from the given TravellerSource.
     */
    public static TravellerRepository provide(TravellerSource source) {
        return d_2.d(search9.provideTravellerRepository(source));
    }
}
