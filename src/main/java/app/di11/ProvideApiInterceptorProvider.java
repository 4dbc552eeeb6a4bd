/*
 * Makes the ZenvinexInterceptor with NetworkModule.createInterceptor from AppInfo and the
 * GetBrandUseCase that ProvideHotelBookingProvider returns; a null result throws.
 */
package app.di11;

import appinfo.AppInfo;
import brand.GetBrandUseCase;
import dagger.internal.Preconditions;
import ru.zenvinex.api_impl.tools.interceptor.ZenvinexInterceptor;

public final class ProvideApiInterceptorProvider {
  public static ZenvinexInterceptor provideApiInterceptor(AppInfo appInfo,
      GetBrandUseCase getBrandUseCase) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.createInterceptor(appInfo, getBrandUseCase));
  }
}
