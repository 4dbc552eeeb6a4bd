/*
 * Holds a private app package-name constant in a companion object.
 */
package app.util

class AppConstants {
    companion object {
        private const val VK_APP_PACKAGE_NAME = "com.vkontakte.android"
    }
}
