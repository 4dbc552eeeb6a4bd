package app.di6;

import app.review.ReviewManagerFactory2;

/**
 * Takes no input and passes ServiceModule.provideTracker() through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class RepositoryFactory {
    public static ReviewManagerFactory2 provideRepository() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.provideTracker());
    }
}
