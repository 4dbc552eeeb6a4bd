/*
 * Another name in this package for AppThemeAccess, the app theme's access.
 */
package app.designsystem

typealias ThemeAccess = app.designsystem.AppThemeAccess
