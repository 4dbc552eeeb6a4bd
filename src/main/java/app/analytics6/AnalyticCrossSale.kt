/*
 * Builds the analytics list of cross-sale entries for a booked ticket, with one entry per add-on
 * in a fixed order. For each add-on, the extension on BaseTicketResponse reads a selection flag
 * and a price. It prefers values from the optional BookAndIssueJsonRequest and falls back to the
 * ticket response, using false and zero when both are absent. Insurance products are split: the
 * KBMV-350 product is reported on its own, and the rest are summed into one insurance entry.
 */
package app.analytics6

import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest

/**
 * @param name Наименование кросс-сейла
 * @param isSelected Берем его из bookAndIssue(ключ пользователя)->кросс-сейл(бэк)
 * Признак вкл/выкл кросс-сейл
 * @param singleCost Единичная цена кросс-сейла
 * @param totalCost Общая цена кросс-сейла
 * */

internal data class AnalyticCrossSale(
    val name: String,
    val isSelected: Boolean,
    val singleCost: Long,
    val totalCost: Long = singleCost,
) {
    companion object Factory {

        /**
         * Returns eight entries in the order refund, insurance, flight_change_coverage,
         * online_reg, vip_status, virtual_interline_insurance, zenreTro, meal, whether selected or
         * not. A null request leaves only the ticket's own flags and prices, so the request-only
         * add-ons come out unselected at cost 0.
         */
        fun BaseTicketResponse.buildCrossSales(
            bookAndIssueRequest: BookAndIssueJsonRequest?,
        ): List<AnalyticCrossSale> {
            val crossSales: MutableList<AnalyticCrossSale> = mutableListOf()
            val insurance = this.insurance

            val crossSaleCodes = bookAndIssueRequest?.insuranceCodes
                ?: insurance?.selectedProductCodes
            // Copying to a hash set lets KBMV-350 be removed without touching the source list.
            // That product is reported under flight_change_coverage instead, so it must not also
            // be counted as insurance.
            val selectedInsurance =
                crossSaleCodes?.toHashSet().apply { this?.remove("KBMV-350") }
            // Keeps only the products whose code is in the selected set; with no codes at all,
            // nothing matches and insurance comes out unselected.
            val filteredCrossSales =
                insurance?.products?.filter { selectedInsurance?.contains(it.code) ?: false }

            /** Возврат */
            val refund = this.refund
            // The request's flag wins over the ticket's own refund flag.
            val isRefundSelected = bookAndIssueRequest?.freeRefund ?: refund?.isSelected ?: false
            val refundCrossSale = AnalyticCrossSale(
                name = "refund",
                isSelected = isRefundSelected,
                singleCost = refund?.priceAmount ?: 0L
            )
            crossSales.add(refundCrossSale)


            /** Страховка */
            val isAnyInsuranceSelected = filteredCrossSales?.isNotEmpty() ?: false
            // Sums over the selected products: amounts 100 and 150 with totals 200 and 300 give
            // singleCost 250 and totalCost 500.
            val insuranceCrossSale = AnalyticCrossSale(
                name = "insurance",
                isSelected = isAnyInsuranceSelected,
                singleCost = filteredCrossSales?.sumOf { it.amount }?.toLong() ?: 0,
                totalCost = filteredCrossSales?.sumOf { it.total }?.toLong() ?: 0
            )
            crossSales.add(insuranceCrossSale)


            /** Покрытие изменения рейса */
            val isFlightChangeCoverageSelected = bookAndIssueRequest?.flightChangeCoverage?.accepted
                ?: false
            // The price is looked up among all products whether or not the coverage was chosen,
            // while the selection comes only from the request.
            val flightChangeCoverage =
                this.insurance?.products?.firstOrNull { it.code == "KBMV-350" }
            val flightChangeCoverageCrossSale = AnalyticCrossSale(
                name = "flight_change_coverage",
                isSelected = isFlightChangeCoverageSelected,
                singleCost = flightChangeCoverage?.amount?.toLong() ?: 0,
                totalCost = flightChangeCoverage?.total?.toLong() ?: 0
            )
            crossSales.add(flightChangeCoverageCrossSale)


            /** Онлайн регистрация */
            val isOnlineRegSelected = bookAndIssueRequest?.onlineRegSelected ?: false
            val onlineRegCost = bookAndIssueRequest?.onlineRegCost ?: 0L
            val onlineRegCrossSale = AnalyticCrossSale(
                name = "online_reg",
                isSelected = isOnlineRegSelected,
                singleCost = onlineRegCost,
            )
            crossSales.add(onlineRegCrossSale)


            /** VIP статус */
            val vipStatus = this.vipStatus
            val isVipSelected = bookAndIssueRequest?.vipStatus?.accepted ?: vipStatus?.isSelected
            ?: false
            val vipCrossSale = AnalyticCrossSale(
                name = "vip_status",
                isSelected = isVipSelected,
                singleCost = vipStatus?.priceAmount ?: 0L
            )
            crossSales.add(vipCrossSale)


            /** Гарантия пересадки */
            val guarantee = bookAndIssueRequest?.guarantee ?: this.guarantee
            val isGuaranteeSelected = guarantee?.isSelected ?: false
            // If the request's guarantee has no price, the ticket's price is used, although the
            // selection flag above still comes from the request's guarantee object.
            val priceAmount = bookAndIssueRequest?.guarantee?.priceAmount
                ?: this.guarantee?.priceAmount ?: 0L
            val guaranteeCrossSale = AnalyticCrossSale(
                name = "virtual_interline_insurance",
                isSelected = isGuaranteeSelected,
                singleCost = priceAmount
            )
            crossSales.add(guaranteeCrossSale)


            /** Приоритет поддержки */
            val isZenreTroSelected = bookAndIssueRequest?.zenreTroSelected ?: false
            val zenreTroCost = bookAndIssueRequest?.zenreTroCost ?: 0L
            val zenreTroCrossSale = AnalyticCrossSale(
                name = "zenreTro",
                isSelected = isZenreTroSelected,
                singleCost = zenreTroCost,
            )
            crossSales.add(zenreTroCrossSale)


            /** Питание */
            val isMealSelected = bookAndIssueRequest?.mealSelected ?: false
            val mealCost = bookAndIssueRequest?.mealCost ?: 0L
            val mealCrossSale = AnalyticCrossSale(
                name = "meal",
                isSelected = isMealSelected,
                singleCost = mealCost,
            )
            crossSales.add(mealCrossSale)


            return crossSales
        }

    }
}
