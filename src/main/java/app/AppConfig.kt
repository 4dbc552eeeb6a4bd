/*
 * Holds the application's identity, build type, flavor and brand, and implements Serializable so
 * it can go through Java serialization.
 */
package app

import java.io.Serializable
import ru.zenvinex.core.main.model.AppBrand

class AppConfig(
    val applicationId: String,
    val versionCode: Int,
    val versionName: String,
    val buildType: BuildType,
    val flavor: String,
    val appBrand: AppBrand,
) : Serializable
