/*
 * Returns the PreferenceStore from PreferencesFactory.createSharedPreferences for the Context, and
 * rejects a null result with a NullPointerException.
 */
package app.di11;

import android.content.Context;
import app.core.PreferenceStore;
import dagger.internal.Preconditions;

public final class ProvideSettingsStoreFactory {
    public static PreferenceStore provide(Context context) {
        return Preconditions.checkNotNullFromProvides(PreferencesFactory.createSharedPreferences(context));
    }
}
