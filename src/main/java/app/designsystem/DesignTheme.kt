package app.designsystem

/** The design system's theme access: the app theme's colours (see [AppThemeAccess]). */
typealias DesignTheme = AppThemeAccess
