/*
 * Holds the drawable resource ids for the onboarding app icon and the notification icon.
 */
package app.android.resources

import androidx.annotation.DrawableRes

class AppIconResources(

    @DrawableRes
    val onboardingAppIconRes: Int,

    @DrawableRes
    val notificationIconRes: Int
)
