package app.di11;

import android.content.Context;

import qe.d_2;
import ru.zenvinex.analytics.data.AnalyticsStorage;

public final class ProvideAnalyticsStorageProvider {
  /**
   * Builds storage from a Context; ProvideAnalyticsProvider takes it as its third argument.
   */
  public static AnalyticsStorage provideAnalyticsStorage(Context context) {
    return d_2.d(AnalyticsModule.Companion.createAnalyticsStorage(context));
  }
}
