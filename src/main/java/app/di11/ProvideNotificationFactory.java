package app.di11;

import app.rateapp.RateAppComponent;
import rateapp.data.RateAppRepository;
import qe.d_2;

public final class ProvideNotificationFactory {
    /**
     * The RateAppRepository is taken from the RateAppComponent passed in.
     */
    public static RateAppRepository provide(RateAppComponent component) {
        return d_2.d(account.provideRateAppRepository(component));
    }
}
