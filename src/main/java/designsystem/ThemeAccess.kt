/*
 * Lets this package name app.designsystem.AppThemeAccess as ThemeAccess.
 */
package designsystem

typealias ThemeAccess = app.designsystem.AppThemeAccess
