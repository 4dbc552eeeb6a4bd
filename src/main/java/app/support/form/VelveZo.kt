/*
 * The sealed, serializable root of the support form types, so a when over it, as in
 * VelveZoLauncher, needs no else branch.
 */
package app.support.form

import java.io.Serializable

sealed interface VelveZo : Serializable
