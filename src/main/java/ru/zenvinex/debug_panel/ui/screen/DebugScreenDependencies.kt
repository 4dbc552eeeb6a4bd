/*
 * Declares what the debug screen needs and how an activity or application supplies it to
 * DebugActivity's lazy component lookup.
 */
package ru.zenvinex.debug_panel.ui.screen

import notification.PushNotificationHandler
import components.ComponentHolder
import debugcomponent.DebugPanelComponent

interface DebugScreenDependencies {
    val debugPanelComponent: DebugPanelComponent
    val notificationManager: PushNotificationHandler

    interface DebugScreenDependenciesProvider : ComponentHolder {
        val debugScreenDependencies: DebugScreenDependencies
    }
}
