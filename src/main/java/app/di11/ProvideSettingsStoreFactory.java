package app.di11;

import android.content.Context;
import app.core.PreferenceStore;
import qe.d_2;
import xf.a_2;

public final class ProvideSettingsStoreFactory implements a_2 {
    /**
     * Same signature as the account-preferences provider; this one calls createSharedPreferences.
     */
    public static PreferenceStore provide(Context context) {
        return d_2.d(PreferencesModule.createSharedPreferences(context));
    }
}
