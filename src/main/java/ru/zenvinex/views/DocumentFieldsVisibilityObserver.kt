package ru.zenvinex.views

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.model.Country
import android.view.View

// Shows or hides the document fields together.
class DocumentFieldsVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        val visible = newValue
        // All four views share one flag. view.ui.d additionally needs a non-null view.ui.e.country
        // that Country.isRussia accepts, read at this moment only.
        view.ui.f.isVisible = visible
        view.ui.m.isVisible = visible
        view.ui.p.isVisible = visible
        view.ui.i.isVisible = visible
        // The "how to select a document" button is shown only when Russia is selected.
        view.ui.d.isVisible = visible &&
            view.ui.e.country.let { it != null && Country.isRussia(it) }
    }
}

/** The same for the plain passenger card. */
class DocumentFieldsVisibilityObserver2(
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
