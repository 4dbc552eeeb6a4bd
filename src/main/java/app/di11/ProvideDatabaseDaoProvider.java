/*
 * Returns the StringTransformer from UtilModule.createFirstStrategy, throwing on null; the second
 * strategy comes from ProvideDatabaseCacheProvider.
 */
package app.di11;

import dagger.internal.Preconditions;
import app.text2.StringTransformer;

public final class ProvideDatabaseDaoProvider {
  public static StringTransformer provideDatabaseDao() {
    return Preconditions.checkNotNullFromProvides(UtilModule.createFirstStrategy());
  }
}
