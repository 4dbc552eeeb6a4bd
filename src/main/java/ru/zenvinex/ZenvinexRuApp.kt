/*
 * Application entry point that gives BaseApplication three fixed pieces of setup through its
 * overrides: a build configuration, two notification icon resources and a set of service base
 * URLs. Each piece is built once, when the application object is constructed, and the overrides
 * return that same instance every time.
 */
package ru.zenvinex

import app.AppConfig
import app.BaseApplication
import app.parseBuildType
import app.android.resources.AppIconResources
import ru.zenvinex.core.main.model.AppBrand
import app.settings2.AppModules
import app.settings2.NonEmptyString

class ZenvinexRuApp : BaseApplication() {

    /**
     * The arguments are positional, so their order must match AppConfig's constructor; the build
     * type is parsed from its text name when the object is created.
     */
    private val appConfig = AppConfig(
        "ru.zenvinex",
        5345,
        "2024.6.1",
        "release".parseBuildType(),
        "googleStore",
        AppBrand.ZENVINEX,
    )

    /**
     * Holds the two drawable resource ids, in the order AppIconResources expects them.
     */
    private val notificationIcons = AppIconResources(
        R.drawable.onboarding_ic_icon,
        R.drawable.core_ic_push_notification,
    )

    /**
     * Fifteen base URLs are passed by position, so reordering or inserting one shifts every later
     * endpoint to the wrong parameter; each is wrapped in NonEmptyString.
     */
    private val apiEndpoints = AppModules(
        NonEmptyString("https://www.tickets.example/"),
        NonEmptyString("https://www.tickets.example/"),
        NonEmptyString("https://flights-api-orders.tickets.example/"),
        NonEmptyString("https://flights-api-orders.tickets.example/additions/"),
        NonEmptyString("https://sunkalk.tickets.example/"),
        NonEmptyString("https://airplane.tickets.example/"),
        NonEmptyString("https://flights-api-shopping-target-android.tickets.example/"),
        NonEmptyString("https://api-rs.tickets.example/"),
        NonEmptyString("https://price-subs.tickets.example/v3/"),
        NonEmptyString("https://lpc.tickets.example/"),
        NonEmptyString("https://a.tickets.example/"),
        NonEmptyString("https://texts.tickets.example/"),
        NonEmptyString("https://geo.tickets.example/"),
        NonEmptyString("https://railway.tickets.example/"),
        NonEmptyString("https://go-services.tickets.example/"),
    )

    /**
     * Hands back the prebuilt instance instead of building a new AppModules on each read.
     */
    override val modules: AppModules
        get() = apiEndpoints

    override fun getAppConfig(): AppConfig {
        return appConfig
    }

    override fun getPlatformConfig(): AppIconResources {
        return notificationIcons
    }
}
