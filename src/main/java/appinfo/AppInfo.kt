package appinfo

import ru.zenvinex.core.main.model.AppBrand

import io.reactivex.Single

/**
 * Read-only device, build and locale details, exposed to other modules through this interface.
 */
interface AppInfo {

    /**
     * The application's version.
     */
    val appVersion: String

    /**
     * The application's version code.
     */
    val versionCode: Int

    /**
     * The app build brand.
     */
    val brand: AppBrand

    /**
     * A unique installation identifier.
     */
    val installId: String

    /**
     * The device ID.
     */
    val deviceId: String

    /**
     * Whether the device is a tablet.
     */
    val isTablet: Boolean

    /**
     * The supported languages.
     */
    val supportedLanguages: Single<String>

    /**
     * The user agent.
     */
    val userAgent: String

    /**
     * The user's device model.
     */
    val deviceModel: String

    /**
     * The user's device manufacturer.
     */
    val deviceManufacturer: String

    /**
     * The version of the user's OS.
     */
    val osVersion: String

    /**
     * The user's screen size.
     */
    val screenSize: Pair<Int, Int>

    /**
     * The user's screen density.
     */
    val screenDensity: Float

    /**
     * The user's locale.
     */
    val locale: String

    /**
     * The user's country.
     */
    val country: String

    /**
     * The user's language.
     */
    val language: String

    /**
     * The user's time zone.
     */
    val timeZone: String

    /**
     * Fixed identifiers that are the same for every build and device.
     */
    companion object {
        /**
         * OS_NAME is capitalized and CLIENT_NAME is lowercase, so use the one whose exact spelling
         * the consumer expects.
         */
        const val OS_NAME: String = "Android"
        const val CLIENT_NAME: String = "android"
    }
}
