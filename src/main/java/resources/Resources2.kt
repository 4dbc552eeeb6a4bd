package resources

import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * Defaults declared here apply when calling through this interface; a null package or theme falls
 * back to the application's own.
 */
interface Resources2 {

    /**
     * Получить числовой id ресурса
     *
     * @param name название ресурса
     * @param resType тип ресурса ("drawable", "string", "color" и другие типы)
     * @param defPackage пакет ресурса, по умолчанию - собственный пакет приложения
     */
    fun getIdentifier(name: String, resType: String, defPackage: String? = null): Int

    /**
     * Получить ресурс цвета
     *
     * @param resId id ресурса цвета
     * @param theme тема, по умолчанию - тема приложения
     */
    @ColorInt
    fun getColor(@ColorRes resId: Int, theme: Resources.Theme? = null): Int

}
