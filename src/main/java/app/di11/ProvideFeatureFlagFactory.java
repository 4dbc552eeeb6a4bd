/*
 * Merges two RemoteConfigDataSource instances into one ConfigDataSource through
 * CloudConfigModule.createCombinedConfigDataSource, keeping the order received.
 * ProvideUserSettingsFactory returns a RemoteConfigDataSource.
 */
package app.di11;

import app.provider.ConfigDataSource;
import app.provider.RemoteConfigDataSource;
import dagger.internal.Preconditions;

public final class ProvideFeatureFlagFactory {
    public static ConfigDataSource provide(RemoteConfigDataSource firstSource, RemoteConfigDataSource secondSource) {
        return Preconditions.checkNotNullFromProvides(CloudConfigModule.createCombinedConfigDataSource(firstSource, secondSource));
    }
}
