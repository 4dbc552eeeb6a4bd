package app.di11;

import app.provider.ConfigDataSource;
import app.provider.RemoteConfigDataSource;
import qe.d_2;

public final class ProvideFeatureFlagFactory {
    /**
     * Both sources share one type, so they are passed to createCombinedConfigDataSource in the
     * order received.
     */
    public static ConfigDataSource provide(RemoteConfigDataSource firstSource, RemoteConfigDataSource secondSource) {
        return d_2.d(CloudConfigModule.createCombinedConfigDataSource(firstSource, secondSource));
    }
}
