/*
 * Takes the InAppReviewService out of a RateAppComponent through
 * account.provideInAppReviewService, and throws a NullPointerException if it is null.
 */
package app.di11;

import app.rateapp.RateAppComponent;
import dagger.internal.Preconditions;
import ru.zenvinex.rateapp.domain.InAppReviewService;

public final class ProvideInAppReviewService {
    public static InAppReviewService provide(RateAppComponent component) {
        return Preconditions.checkNotNullFromProvides(account.provideInAppReviewService(component));
    }
}
