/*
 * Returns the StringTransformer from UtilModule.createSecondStrategy, throwing on null;
 * ProvideDatabaseDaoProvider supplies the first strategy.
 */
package app.di11;

import dagger.internal.Preconditions;
import app.text2.StringTransformer;

public final class ProvideDatabaseCacheProvider {
  public static StringTransformer provideDatabaseCache() {
    return Preconditions.checkNotNullFromProvides(UtilModule.createSecondStrategy());
  }
}
