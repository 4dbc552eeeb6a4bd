package app.android.resources

import app.drawable.DrawableProvider
import app.ui.colors.ColorProvider
import ui.dimen.DimenConverter

/**
 * Поставщик для работы с ресурсами Android.
 */
interface ResourceHelper : DimenConverter, DrawableProvider, ColorProvider {
    /**
     * This empty companion lets the factory functions be declared as extensions on ResourceHelper.
     */
    companion object
}
