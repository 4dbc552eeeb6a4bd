package app.di11;

import analytics.EventTracker;
import app.analytics.events3.HotelSearchEvents;
import qe.d_2;

public final class ProvideRouteStorageProvider {
  /**
   * Builds HotelSearchEvents from the event tracker alone.
   */
  public static HotelSearchEvents provideRouteStorage(
      EventTracker eventTracker) {
    return d_2.d(AnalyticsModule.PROVIDERS.createHotelSearchEvents(eventTracker));
  }
}
