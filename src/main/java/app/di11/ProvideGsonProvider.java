package app.di11;

import com.google.gson.Gson;

import qe.d_2;

public final class ProvideGsonProvider {
  /**
   * Takes no inputs; ProvideCheckingProvider and ProvideAnalyticsProvider both take Gson.
   */
  public static Gson provideGson() {
    return d_2.d(NetworkModule.createGson());
  }
}
