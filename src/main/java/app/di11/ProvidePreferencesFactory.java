/*
 * Returns the PreferenceStore from PreferencesFactory.createAccountPreferences for the Context,
 * and throws a NullPointerException if it is null.
 */
package app.di11;

import android.content.Context;
import app.core.PreferenceStore;
import dagger.internal.Preconditions;

public final class ProvidePreferencesFactory {
    public static PreferenceStore provide(Context context) {
        return Preconditions.checkNotNullFromProvides(PreferencesFactory.createAccountPreferences(context));
    }
}
