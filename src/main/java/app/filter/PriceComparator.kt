package app.filter

import booking.search.SearchVariant

/**
 * Компаратор сортировки предложений по цене
 */
public val priceComparator: Comparator<SearchVariant> = compareBy { it.price.amount }
