package app.di11;

import appinfo.AppInfo;
import brand.GetBrandUseCase;
import qe.d_2;
import ru.zenvinex.api_impl.tools.interceptor.ZenvinexInterceptor;

public final class ProvideApiInterceptorProvider {
  /**
   * The interceptor built here from app info and brand is the one ProvideApiClientProvider
   * requires.
   */
  public static ZenvinexInterceptor provideApiInterceptor(AppInfo appInfo,
      GetBrandUseCase getBrandUseCase) {
    return d_2.d(NetworkModule.createInterceptor(appInfo, getBrandUseCase));
  }
}
