package app.di11;

import analytics.EventTracker;
import app.analytics.events3.HotelSearchEvents;
import qe.d_2;
import xf.a_2;

public final class ProvideRouteStorageProvider implements a_2 {
  /**
   * Builds HotelSearchEvents from the event tracker alone.
   */
  public static HotelSearchEvents provideRouteStorage(
      EventTracker eventTracker) {
    return d_2.d(AnalyticsModule.PROVIDERS.createHotelSearchEvents(eventTracker));
  }
}
