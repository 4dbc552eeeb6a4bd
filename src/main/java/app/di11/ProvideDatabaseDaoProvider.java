package app.di11;

import qe.d_2;
import app.text2.StringTransformer;
import xf.a_2;

public final class ProvideDatabaseDaoProvider implements a_2 {
  /**
   * Returns the first-strategy StringTransformer; ProvideDatabaseCacheProvider returns the second
   * strategy.
   */
  public static StringTransformer provideDatabaseDao() {
    return d_2.d(UtilModule.createFirstStrategy());
  }
}
