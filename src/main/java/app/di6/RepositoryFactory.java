package app.di6;

import app.review.ReviewManagerFactory2;

/**
 * Takes no input and passes ServiceModule.provideTracker() through qe.d_2.d.
 */
public final class RepositoryFactory {
    public static ReviewManagerFactory2 provideRepository() {
        return qe.d_2.d(ServiceModule.provideTracker());
    }
}
