/*
 * Builds the two adapter delegates for the country list: one binds a Country to a row with its
 * name and ISO alpha-2 code and reports taps, the other binds a Letter's id into a placeholder
 * row.
 */
package citizenship

import android.widget.TextView
import app.core.DelegateItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import ru.zenvinex.core.main.model.Country

fun countryDelegate(onCountryClick: (Country) -> Unit): AdapterDelegate<List<DelegateItem<*>>> =
  buildCountryDelegate(onCountryClick)

fun placeholderDelegate(): AdapterDelegate<List<DelegateItem<*>>> =
  buildPlaceholderDelegate()

private fun buildCountryDelegate(
  clickListener: (Country) -> Unit,
): AdapterDelegate<List<DelegateItem<*>>> =
  adapterDelegateLayoutContainer<Country, DelegateItem<*>>(LayoutIds.country) {

    // The listener is set once per view holder and reads item at click time, so it reports the
    // country currently bound.
    itemView.setOnClickListener { clickListener(item) }

    bind {
      itemView.findViewById<TextView>(ViewIds.countryName)!!.text =
        item.name
      itemView.findViewById<TextView>(ViewIds.countryCode)!!.text =
        item.countryISOAlpha2.getCode()
    }
  }

private fun buildPlaceholderDelegate(): AdapterDelegate<List<DelegateItem<*>>> =
  adapterDelegateLayoutContainer<Letter, DelegateItem<*>>(LayoutIds.placeholder) {
    bind {
      itemView.findViewById<TextView>(ViewIds.letter)!!.text =
        item.id
    }
  }
