/*
 * Lists tariff cards, forwarding each card tap to the supplied onTariffClick callback.
 */
package zenretro

import app.core.DelegateItem
import app.insurance.ZenreTroTariff.TariffItem
import app.lists.ui.ListDelegateAdapter

class TariffAdapter(onTariffClick: (TariffItem) -> Unit) : ListDelegateAdapter<DelegateItem<*>>(
    createDelegates(onTariffClick)
)
