package app.itinerary

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface ItineraryAnalytics
