package app.di11;

import android.content.Context;

import app.agreement.AgreementDecorator;
import qe.d_2;

public final class ProvidePreferencesProvider {
  /**
   * Returns an AgreementDecorator made by the util module's context helper factory.
   */
  public static AgreementDecorator providePreferences(Context context) {
    return d_2.d(UtilModule.createContextHelper(context));
  }
}
