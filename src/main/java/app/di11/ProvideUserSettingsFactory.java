/*
 * Creates a RemoteConfigDataSource through CloudConfigModule.createCloudConfigDataSource from the
 * Context and AppInfo. ProvideFeatureFlagFactory combines two sources of this type into one.
 */
package app.di11;

import android.content.Context;
import appinfo.AppInfo;
import app.provider.RemoteConfigDataSource;
import dagger.internal.Preconditions;

public final class ProvideUserSettingsFactory {
    public static RemoteConfigDataSource provide(Context context, AppInfo appInfo) {
        return Preconditions.checkNotNullFromProvides(CloudConfigModule.createCloudConfigDataSource(context, appInfo));
    }
}
