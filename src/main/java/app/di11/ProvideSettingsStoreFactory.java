package app.di11;

import android.content.Context;
import app.core.PreferenceStore;
import qe.d_2;

public final class ProvideSettingsStoreFactory {
    /**
     * Same signature as the account-preferences provider; this one calls createSharedPreferences.
     */
    public static PreferenceStore provide(Context context) {
        return d_2.d(PreferencesFactory.createSharedPreferences(context));
    }
}
