/*
 * Returns the Gson from NetworkModule.createGson, or throws NullPointerException if it is null.
 */
package app.di11;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class ProvideGsonProvider {
  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.createGson());
  }
}
