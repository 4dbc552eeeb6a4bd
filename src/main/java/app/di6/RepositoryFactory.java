package app.di6;

import app.review.ReviewManagerFactory2;
import dagger.internal.Preconditions;

/**
 * Takes no input and passes ServiceModule.provideTracker() through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class RepositoryFactory {
    public static ReviewManagerFactory2 provideRepository() {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideTracker());
    }
}
