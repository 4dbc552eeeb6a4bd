package app.di22

import config.AppConfig
import component.Component

/**
 * Companion extension, so callers can write Component.createComponent(deps) directly.
 */
fun Component.Companion.createComponent(deps: AppDependencies): Component = AppConfig.create(deps)
