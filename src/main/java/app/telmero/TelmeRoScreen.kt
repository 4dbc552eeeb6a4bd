package app.telmero

import java.io.Serializable

/**
 * Sealed, so TelmeRoFragmentFactory's `when` must cover every implementation without an else
 * branch.
 */
sealed interface TelmeRoScreen : Serializable
