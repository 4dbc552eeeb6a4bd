package app.di11;

import android.content.Context;
import appinfo.AppInfo;
import app.provider.RemoteConfigDataSource;
import qe.d_2;

public final class ProvideUserSettingsFactory {
    /**
     * Provides one RemoteConfigDataSource; the combined config provider takes two of these.
     */
    public static RemoteConfigDataSource provide(Context context, AppInfo appInfo) {
        return d_2.d(CloudConfigModule.createCloudConfigDataSource(context, appInfo));
    }
}
