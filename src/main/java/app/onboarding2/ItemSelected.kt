/*
 * Onboarding event whose only payload is the location item the user chose.
 */
package app.onboarding2

import selection.LocationItem

data class ItemSelected(val uiState: LocationItem): OnboardingEvent
