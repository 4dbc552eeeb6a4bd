/*
 * Returns the NavigatorHolder from TabNavigationModule.getAdditionalNavigator for the given
 * RouterRegistry, and rejects a null result with a NullPointerException.
 */
package app.di11;

import app.mainflow.RouterRegistry;
import app.navigation4.NavigatorHolder;
import dagger.internal.Preconditions;

public final class ProvideDiscountFactory {
    public static NavigatorHolder provide(RouterRegistry routerRegistry) {
        return Preconditions.checkNotNullFromProvides(TabNavigationModule.getAdditionalNavigator(routerRegistry));
    }
}
