/*
 * Builds a PendingCheckingManager with ServiceModule.createPendingTicketsChecker from Gson, the
 * PreferenceStore and the AnalyticsService that ProvideAnalyticsEventsProvider returns; a null
 * manager throws.
 */
package app.di11;

import com.google.gson.Gson;

import app.analytics8.AnalyticsService;
import app.core.PreferenceStore;
import dagger.internal.Preconditions;
import ru.zenvinex.checking.PendingCheckingManager;

public final class ProvideCheckingProvider {
  public static PendingCheckingManager provideChecking(Gson gson, PreferenceStore preferenceStore,
      AnalyticsService analyticsService) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.createPendingTicketsChecker(gson, preferenceStore, analyticsService));
  }
}
