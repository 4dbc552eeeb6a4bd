/*
 * Lets theme code name app.designsystem.AppThemeAccess as AppTheme.
 */
package app.designsystem.theme

typealias AppTheme = app.designsystem.AppThemeAccess
