/*
 * Returns the TokenRepository that CoreModuleProvider.provideContextHelper builds from the
 * Context; a null result throws NullPointerException.
 */
package app.di11;

import android.content.Context;

import dagger.internal.Preconditions;
import auth.token.TokenRepository;

public final class ProvideDatabaseHelperProvider {
  public static TokenRepository provideDatabaseHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModuleProvider.provideContextHelper(context));
  }
}
