package app.di11;

import qe.d_2;
import app.text2.StringTransformer;

public final class ProvideDatabaseDaoProvider {
  /**
   * Returns the first-strategy StringTransformer; ProvideDatabaseCacheProvider returns the second
   * strategy.
   */
  public static StringTransformer provideDatabaseDao() {
    return d_2.d(UtilModule.createFirstStrategy());
  }
}
