/*
 * Sealed Serializable root for screens, so a when over Screen needs no else.
 */
package app.resources5

import java.io.Serializable

sealed interface Screen : Serializable
