package app.config.di

/**
 * The remote config's in-app defaults. None are set: each reader of a config value falls back to
 * its own default while nothing has been fetched.
 */
object DefaultConfigs {
    val defaults: Map<String, Any> = emptyMap()
}
