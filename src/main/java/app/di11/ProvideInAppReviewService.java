package app.di11;

import app.rateapp.RateAppComponent;
import qe.d_2;
import ru.zenvinex.rateapp.domain.InAppReviewService;
import xf.a_2;

public final class ProvideInAppReviewService implements a_2 {
    /**
     * The InAppReviewService comes from the RateAppComponent, so that component must be provided
     * first.
     */
    public static InAppReviewService provide(RateAppComponent component) {
        return d_2.d(account.provideInAppReviewService(component));
    }
}
