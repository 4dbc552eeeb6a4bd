package app.di6;

import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import rateapp.RateAppApi;

/**
 * The result of ServiceModule.provideService is handed back through qe.d_2.d.
 */
public final class RatingPolicyFactory {
    public static RateAppApi createRatingPolicy(ApiClientFactory config, HostConfig repository) {
        return qe.d_2.d(ServiceModule.provideService(config, repository));
    }
}
