/*
 * Returns the PreferenceStore from PreferencesFactory.createPendingTicketsPreferences. Two other
 * factories here return a PreferenceStore through different PreferencesFactory methods.
 */
package app.di11;

import android.content.Context;
import app.core.PreferenceStore;
import dagger.internal.Preconditions;

public final class ProvideLocalStoreFactory {
    public static PreferenceStore provide(Context context) {
        return Preconditions.checkNotNullFromProvides(PreferencesFactory.createPendingTicketsPreferences(context));
    }
}
