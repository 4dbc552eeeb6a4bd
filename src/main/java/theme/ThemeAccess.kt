/*
 * Names app.designsystem.AppThemeAccess ThemeAccess in this package, so ThemeAccess and AppTheme
 * mean one type.
 */
package theme

typealias ThemeAccess = app.designsystem.AppThemeAccess
