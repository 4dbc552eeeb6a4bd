/*
 * Another name in this package for AppThemeAccess, the app theme's access.
 */
package app.designsystem

typealias KpbThemeAccess = app.designsystem.AppThemeAccess
