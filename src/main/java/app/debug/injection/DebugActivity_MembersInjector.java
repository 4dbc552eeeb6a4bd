/*
 * Writes the debug panel component and the push notification handler straight into DebugActivity's
 * fields, through static setters that keep no state.
 */
package app.debug.injection;

import debugcomponent.DebugPanelComponent;
import notification.PushNotificationHandler;
import ru.zenvinex.debug_panel.ui.screen.DebugActivity;

/** Sets DebugActivity's injected fields. */
public final class DebugActivity_MembersInjector {
    /**
     * The constructor is private, so the class is never instantiated and only its static setters
     * are used.
     */
    private DebugActivity_MembersInjector() {
    }

    public static void injectDebugPanelComponent(DebugActivity instance, DebugPanelComponent debugPanelComponent) {
        instance.debugPanelComponent = debugPanelComponent;
    }

    public static void injectNotificationManager(DebugActivity instance, PushNotificationHandler notificationManager) {
        instance.notificationManager = notificationManager;
    }
}
