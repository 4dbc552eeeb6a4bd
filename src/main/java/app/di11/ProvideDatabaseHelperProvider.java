package app.di11;

import android.content.Context;

import qe.d_2;
import auth.token.TokenRepository;

public final class ProvideDatabaseHelperProvider {
  /**
   * Builds a TokenRepository from a Context; ProvideSupportChatProvider takes this type.
   */
  public static TokenRepository provideDatabaseHelper(Context context) {
    return d_2.d(CoreModuleProvider.provideContextHelper(context));
  }
}
