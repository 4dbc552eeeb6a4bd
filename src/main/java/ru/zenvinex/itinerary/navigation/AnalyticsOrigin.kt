package ru.zenvinex.itinerary.navigation

/** The booking step a ticket's itinerary was opened from. */
enum class AnalyticsOrigin { STEP1, STEP2, THANKS }
