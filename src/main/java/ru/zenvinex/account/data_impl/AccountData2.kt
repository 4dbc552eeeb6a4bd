/*
 * Groups an account's profile, bonus, products and social network profiles into one holder of
 * read-only properties, where any of the four may be null.
 */
package ru.zenvinex.account.data_impl

import app.support.Profile
import ru.zenvinex.api.account.model.products.Product
import ru.zenvinex.api.remote.models.bonus.Bonus
import ru.zenvinex.core.main.model.SocialNetworkProfile

class AccountData2(
    val profile: Profile?,
    val bonus: Bonus?,
    val products: List<Product>?,
    val socialNetworks: List<SocialNetworkProfile>?,
)
