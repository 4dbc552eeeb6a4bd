/*
 * Permission-result signal with one member, kept outside the OnboardingEvent hierarchy.
 */
package app.onboarding2

sealed interface NotificationPermissionEvent {
    data object OnNotificationPermissionsResult : NotificationPermissionEvent
}
