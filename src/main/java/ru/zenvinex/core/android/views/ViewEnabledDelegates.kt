package ru.zenvinex.core.android.views

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps no state. Every read and write goes straight to view.isEnabled, so the property and the
 * view always agree.
 */
object ViewEnabledDelegates {

    /**
     * Создает и возвращает экземпляр делегата для управления состояним активности.
     * @param view View, состоянием активности которой нужно управлять.
     */
    fun enabledProperty(view: View): ReadWriteProperty<Any, Boolean> =
        ViewEnabledDelegate(view)

    /**
     * Класс для организации внешнего управления состоянием активности View с помощью делегата.
     * @param view View, состояние которой будет делигировано классу.
     */
    private class ViewEnabledDelegate(private val view: View) : ReadWriteProperty<Any, Boolean> {
        // thisRef is typed as non-null Any, so the delegate suits properties of an instance. It is
        // never read.
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return view.isEnabled
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            view.isEnabled = value
        }
    }
}
