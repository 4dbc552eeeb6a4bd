package lorvivo

import app.di.search.RouteFeature

fun BookingDependencies.DefaultHolder.toBookingDependencies(
    deps: BookingDeps,
): BookingDependencies {
    // Construction is delegated to RouteFeature.DEFAULT; deps are passed through unchanged.
    return RouteFeature.create(deps)
}
