/*
 * Forwards ServiceLocator.Holder.create to ServiceFactory.create and passes the dependencies
 * through unchanged.
 */
package app.galvenor.di

import app.di5.ServiceFactory
import app.notification.ServiceLocator

fun ServiceLocator.Holder.create(
    deps: AppDependencies,
): ServiceLocator = ServiceFactory.create(
    deps = deps
)
