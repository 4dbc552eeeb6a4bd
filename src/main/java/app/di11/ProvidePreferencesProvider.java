/*
 * Returns the AgreementDecorator from UtilModule.createContextHelper for the Context; a null
 * result throws NullPointerException.
 */
package app.di11;

import android.content.Context;

import app.agreement.AgreementDecorator;
import dagger.internal.Preconditions;

public final class ProvidePreferencesProvider {
  public static AgreementDecorator providePreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(UtilModule.createContextHelper(context));
  }
}
