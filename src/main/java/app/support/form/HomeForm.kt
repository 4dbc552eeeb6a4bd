/*
 * A single shared form with no data; VelveZoLauncher shows an error dialog for it.
 */
package app.support.form

object HomeForm : VelveZo
