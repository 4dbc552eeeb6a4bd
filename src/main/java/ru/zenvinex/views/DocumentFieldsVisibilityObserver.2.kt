package ru.zenvinex.views

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.model.Country

class DocumentFieldsVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.getUiBinding().apply {
            // f, m, p and i always share this visibility.
            val isVisible = if (newValue) View.VISIBLE else View.GONE
            f.visibility = isVisible
            m.visibility = isVisible
            p.visibility = isVisible
            i.visibility = isVisible

            val country: Country? = e.getCountry()
            // d shows only while the fields are visible and e holds a country for which isRussia
            // is true.
            val showButton = newValue && country != null && Country.isRussia(country)
            d.visibility = if (showButton) View.VISIBLE else View.GONE
        }
    }
}
