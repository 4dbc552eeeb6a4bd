/*
 * Builds a TravellerRepository over the TravellerSource through
 * search9.provideTravellerRepository, and throws a NullPointerException if it is null.
 */
package app.di11;

import dagger.internal.Preconditions;
import app.travellers.TravellerRepository;
import app.travellers.TravellerSource;

public final class ProvideTravellerFactory {
    public static TravellerRepository provide(TravellerSource source) {
        return Preconditions.checkNotNullFromProvides(search9.provideTravellerRepository(source));
    }
}
