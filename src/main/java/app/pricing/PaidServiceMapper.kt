/*
 * Turns the ancillary cart, insurance state and VIP price state into one collection of PaidService
 * entries. Each source is optional, and a null source adds nothing. The result keeps cart groups
 * first, then insurance, then VIP.
 */
package app.pricing

import ancillary4.ProductType
import app.insurance.state.InsuranceState
import cart.Cart as AncCart
import ru.zenvinex.core.main.model.sum
import vip.PriceState as VipState

fun collectPaidServices(
    ancCart: AncCart?,
    insurances: InsuranceState?,
    vip: VipState?,
): Collection<PaidService> {
    val ancServices = ancCart?.let { groupServices(it) }.orEmpty()
    val insuranceServices = insurances?.let { insuranceServices(it) }.orEmpty()
    val vipServices = vip?.let { vipServices(it) }.orEmpty()
    return ancServices + insuranceServices + vipServices
}

private fun vipServices(priceState: VipState): List<PaidService.VipService> {
    val price = when (priceState) {
        is VipState.Available -> if (priceState.isSelected) priceState.price else null
        VipState.Unavailable, VipState.Loading -> null
    }
    // Only a selected Available state yields an item, so this list holds zero or one VipService.
    return listOfNotNull(price).map { PaidService.VipService(totalPrice = it) }
}

/**
 * Yields one entry per product group, in the order each group first appears in effectiveItems. For
 * example, two baggage offers of 500 and 300 become one Baggage with a total of 800.
 */
private fun groupServices(cart: AncCart): List<PaidService> = cart.effectiveItems
    .groupBy { it.group }
    .map { (group, offers) ->
        val totalPrice = offers.map { it.price }.sum()
        when (group) {
            ProductType.ADDITIONAL_BAGGAGE -> PaidService.Baggage(totalPrice = totalPrice)
            ProductType.RZD_BEDDING -> PaidService.RzdBedding(totalPrice = totalPrice)
            ProductType.SEAT_SELECTION -> PaidService.SeatSelection(totalPrice = totalPrice)
            ProductType.REFUND -> PaidService.Refund(totalPrice = totalPrice)
            ProductType.GUARANTEE -> PaidService.Guarantee(totalPrice = totalPrice)
            ProductType.ONLINE_REGISTRATION -> PaidService.ZendaRio(totalPrice = totalPrice)
            ProductType.PRIORITY_SUPPORT -> PaidService.ZenreTro(totalPrice = totalPrice)
            ProductType.MEAL -> PaidService.Meal(totalPrice = totalPrice)
        }
    }

/**
 * All selected insurances are merged into a single Insurance keyed by code. If none is selected,
 * the list is empty rather than holding a zero-price item.
 */
private fun insuranceServices(insurances: InsuranceState): List<PaidService.Insurance> {
    return insurances.insurancesMap
        .filter { it.value.isSelected }
        .mapValues { (_, item) -> item.groupPrice }
        .toMap()
        .takeIf { it.isNotEmpty() }
        ?.let { listOf(PaidService.Insurance(it)) }
        .orEmpty()
}
