/*
 * Returns the HotelSearchEvents that AnalyticsModule.PROVIDERS.createHotelSearchEvents builds from
 * the EventTracker; a null result throws NullPointerException.
 */
package app.di11;

import analytics.EventTracker;
import app.analytics.events3.HotelSearchEvents;
import dagger.internal.Preconditions;

public final class ProvideRouteStorageProvider {
  public static HotelSearchEvents provideRouteStorage(
      EventTracker eventTracker) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.PROVIDERS.createHotelSearchEvents(eventTracker));
  }
}
