/*
 * Returns the SmartLockHelper that AccountModule.createNetworkHelper builds from a Context; a null
 * result raises NullPointerException.
 */
package app.di11;

import android.content.Context;

import smartlock.SmartLockHelper;
import dagger.internal.Preconditions;

public final class SettingsProvider {
  public static SmartLockHelper provide(Context context) {
    return Preconditions.checkNotNullFromProvides(AccountModule.createNetworkHelper(context));
  }
}
