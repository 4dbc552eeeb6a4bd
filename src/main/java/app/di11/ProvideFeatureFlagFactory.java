package app.di11;

import app.provider.ConfigDataSource;
import app.provider.RemoteConfigDataSource;
import qe.d_2;
import xf.a_2;

public final class ProvideFeatureFlagFactory implements a_2 {
    /**
     * Both sources share one type, so they are passed to createCombinedConfigDataSource in the
     * order received.
     */
    public static ConfigDataSource provide(RemoteConfigDataSource firstSource, RemoteConfigDataSource secondSource) {
        return d_2.d(dfp.createCombinedConfigDataSource(firstSource, secondSource));
    }
}
