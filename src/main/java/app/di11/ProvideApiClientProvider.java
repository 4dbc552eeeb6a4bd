/*
 * Builds the OkHttpClient through NetworkModule.createClient from the Context, interceptor, host
 * replacements and app info. HostReplacements and ZenvinexInterceptor are the types that
 * ProvideSessionProvider and ProvideApiInterceptorProvider return.
 */
package app.di11;

import android.content.Context;

import appinfo.AppInfo;
import net.selberex.HostReplacements;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import ru.zenvinex.api_impl.tools.interceptor.ZenvinexInterceptor;

public final class ProvideApiClientProvider {
  public static OkHttpClient provideApiClient(Context context, ZenvinexInterceptor interceptor,
      HostReplacements hostReplacements, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.createClient(context, interceptor, hostReplacements, appInfo));
  }
}
