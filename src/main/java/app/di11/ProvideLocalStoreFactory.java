package app.di11;

import android.content.Context;
import app.core.PreferenceStore;
import qe.d_2;

public final class ProvideLocalStoreFactory {
    /**
     * Third Context-to-PreferenceStore provider; this one calls createPendingTicketsPreferences.
     */
    public static PreferenceStore provide(Context context) {
        return d_2.d(PreferencesFactory.createPendingTicketsPreferences(context));
    }
}
