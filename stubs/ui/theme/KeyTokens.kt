// Stands for Material 3's design-token keys (androidx.compose.material3.tokens, internal there, so not
// reachable): c_2 = ColorSchemeKeyTokens, n_2 = ShapeKeyTokens, w_2 = TypographyKeyTokens. Only the
// keys the app's token objects name.
package ui.theme

enum class c_2 {
    OnPrimary, OnSurface, OnSurfaceVariant, OutlineVariant, Primary, PrimaryContainer, Secondary,
    Surface, SurfaceTint, SurfaceVariant, Tertiary, TertiaryContainer,
}

enum class n_2 { CornerExtraLarge, CornerFull, CornerMedium, CornerNone }

enum class w_2 { BodyMedium, HeadlineSmall, LabelLarge }
