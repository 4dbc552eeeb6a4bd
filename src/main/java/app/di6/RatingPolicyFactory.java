/*
 * Static helper that builds the RateAppApi for ReviewComponent's id 8 binding from a client
 * factory and a host config.
 */
package app.di6;

import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import rateapp.RateAppApi;
import dagger.internal.Preconditions;

/**
 * The result of ServiceModule.provideService is handed back through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class RatingPolicyFactory {
    /**
     * A null from provideService raises NullPointerException here instead of reaching
     * RateAppRepositoryImpl.
     */
    public static RateAppApi createRatingPolicy(ApiClientFactory config, HostConfig repository) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideService(config, repository));
    }
}
