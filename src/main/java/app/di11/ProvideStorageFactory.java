/*
 * Returns the OrderNavigator that routing9 provides for the Application, and throws a
 * NullPointerException if that call yields null.
 */
package app.di11;

import android.app.Application;
import app.ui.helpers.OrderNavigator;
import dagger.internal.Preconditions;

public final class ProvideStorageFactory {
    public static OrderNavigator provide(Application application) {
        return Preconditions.checkNotNullFromProvides(routing9.provideOrderNavigator(application));
    }
}
