/*
 * List adapter that shows Country rows and Letter placeholder rows, sending country taps to
 * onCountryClick.
 */
package citizenship

import app.core.DelegateItem
import app.lists.ui.ConcatDelegateAdapter
import ru.zenvinex.core.main.model.Country

class CountryAdapter(
  onCountryClick: (Country) -> Unit,
) : ConcatDelegateAdapter<DelegateItem<*>>(
  countryDelegate(onCountryClick),
  placeholderDelegate(),
)
