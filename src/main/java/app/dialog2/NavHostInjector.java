/*
 * Assigns the given NavigatorHolder to the activity's navigatorHolder field, with no null check.
 */
package app.dialog2;

import app.navigation4.NavigatorHolder;

import ru.zenvinex.activities.NavHostActivity;

public final class NavHostInjector {

    public static void injectRouter(NavHostActivity target, NavigatorHolder navigatorHolder) {
        target.navigatorHolder = navigatorHolder;
    }
}
