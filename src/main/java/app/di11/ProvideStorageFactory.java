package app.di11;

import android.app.Application;
import app.ui.helpers.OrderNavigator;
import qe.d_2;

public final class ProvideStorageFactory {
    /**
     * Stateless; the OrderNavigator depends only on the Application passed in.
     */
    public static OrderNavigator provide(Application application) {
        return d_2.d(routing9.provideOrderNavigator(application));
    }
}
