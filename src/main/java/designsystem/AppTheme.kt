/*
 * Lets this package name app.designsystem.AppThemeAccess as AppTheme.
 */
package designsystem

typealias AppTheme = app.designsystem.AppThemeAccess
