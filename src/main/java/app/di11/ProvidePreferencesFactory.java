package app.di11;

import android.content.Context;
import app.core.PreferenceStore;
import qe.d_2;

public final class ProvidePreferencesFactory {
    /**
     * One of three Context-to-PreferenceStore providers; this one calls createAccountPreferences.
     */
    public static PreferenceStore provide(Context context) {
        return d_2.d(PreferencesFactory.createAccountPreferences(context));
    }
}
