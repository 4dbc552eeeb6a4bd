/*
 * Gives app.designsystem.AppThemeAccess the name AppTheme; values pass between the two names
 * without conversion.
 */
package theme

typealias AppTheme = app.designsystem.AppThemeAccess
