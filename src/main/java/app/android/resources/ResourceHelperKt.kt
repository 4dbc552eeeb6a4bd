package app.android.resources

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.drawable.ContextDrawableProvider
import app.ui.colors.ContextColorProvider
import ui.dimen.Dimen
import ui.dimen.ResourceDimenConverter

/**
 * Поставщик для работы с ресурсами Android на основе [Context].
 *
 * @property dimensions поставщик для конвертации размерных величин [Dimen] в размеры view в пикселях.
 */
private class ContextResourceHelper(provider: () -> Context) : ResourceHelper {
    /**
     * All three delegates share the same context provider.
     */
    private val dimensions = ResourceDimenConverter(provider)
    private val drawables = ContextDrawableProvider(provider)
    private val colors = ContextColorProvider(provider)

    /**
     * Wraps one fixed context in a provider that always returns it.
     */
    constructor(context: Context) : this({ context })

    override fun getColorStateList(@ColorRes colorRes: Int, theme: Resources.Theme?) =
        colors.getColorStateList(colorRes, theme)

    override fun getColor(@ColorRes colorRes: Int, theme: Resources.Theme?) =
        colors.getColor(colorRes, theme)

    override fun convertDp(dp: Float): Int = dimensions.convertDp(dp)

    override fun convertPx(px: Float): Int = dimensions.convertPx(px)

    override fun convert(dimen: Dimen): Int = dimensions.convert(dimen)

    override fun getDrawable(@DrawableRes drawableRes: Int, theme: Resources.Theme?) =
        drawables.getDrawable(drawableRes, theme)
}

/**
 * Создать новый поставщик зависимостей для работы с ресурсами Android.
 *
 * @param context контекст ресурсов приложения.
 */
fun ResourceHelper.Companion.createResourceHelper(context: Context): ResourceHelper =
    ContextResourceHelper(context)

/**
 * Passes the provider through unchanged, unlike createResourceHelper, which captures one fixed
 * context.
 */
fun ResourceHelper.Companion.createResourceHelperForProvider(provider: () -> Context): ResourceHelper =
    ContextResourceHelper(provider)

/**
 * Создать новый поставщик зависимостей для работы с ресурсами Android.
 *
 * @param view view, контекст ресурсов которого будет использован.
 */
fun ResourceHelper.Companion.createResourceHelperForView(view: View): ResourceHelper =
    createResourceHelper(view.context)
