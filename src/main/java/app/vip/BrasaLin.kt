/*
 * Returns the subscription of the first VIP product, else null.
 */
package app.vip

import account.session.AccountView
import ru.zenvinex.api.account.model.products.Subscription

fun AccountView.findBrasaLin(): Subscription? {
    return products?.find { it.isVip }?.subscription
}
