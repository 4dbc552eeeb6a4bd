/*
 * Obtains the AnalyticsStorage from AnalyticsModule.Companion.createAnalyticsStorage using the
 * Context, and throws NullPointerException instead of returning null.
 */
package app.di11;

import android.content.Context;

import dagger.internal.Preconditions;
import ru.zenvinex.analytics.data.AnalyticsStorage;

public final class ProvideAnalyticsStorageProvider {
  public static AnalyticsStorage provideAnalyticsStorage(Context context) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.createAnalyticsStorage(context));
  }
}
