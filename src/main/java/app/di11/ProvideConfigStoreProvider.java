package app.di11;

import android.content.Context;

import app.core.NetworkState;
import qe.d_2;

public final class ProvideConfigStoreProvider {
  /**
   * Builds the NetworkState from a Context; the order and analytics providers take this type.
   */
  public static NetworkState provideConfigStore(Context context) {
    return d_2.d(NetworkModule.createConnectivityMonitor(context));
  }
}
