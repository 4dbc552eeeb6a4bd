package app.di11;

import qe.d_2;
import app.text2.StringTransformer;
import xf.a_2;

public final class ProvideDatabaseCacheProvider implements a_2 {
  /**
   * Second-strategy counterpart of ProvideDatabaseDaoProvider; both return StringTransformer, so
   * consumers must tell the two apart.
   */
  public static StringTransformer provideDatabaseCache() {
    return d_2.d(UtilModule.createSecondStrategy());
  }
}
