package app.di11;

import qe.d_2;
import app.text2.StringTransformer;

public final class ProvideDatabaseCacheProvider {
  /**
   * Second-strategy counterpart of ProvideDatabaseDaoProvider; both return StringTransformer, so
   * consumers must tell the two apart.
   */
  public static StringTransformer provideDatabaseCache() {
    return d_2.d(UtilModule.createSecondStrategy());
  }
}
