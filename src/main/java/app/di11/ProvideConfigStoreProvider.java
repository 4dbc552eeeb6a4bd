/*
 * Gets the NetworkState from NetworkModule.createConnectivityMonitor for the Context; a null
 * result throws NullPointerException.
 */
package app.di11;

import android.content.Context;

import app.core.NetworkState;
import dagger.internal.Preconditions;

public final class ProvideConfigStoreProvider {
  public static NetworkState provideConfigStore(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.createConnectivityMonitor(context));
  }
}
