/*
 * Turns a booking-step insurance payload into an InsuranceAdditional summary: product and
 * selected-code lists drop the codes KBB-80 and KBMV-350, then give a selected flag, two KV-1123
 * flags and a summed price. A null payload yields empty, unselected, zero-priced output.
 */
package app.insurance4

import booking.flow2.InsuranceMapper
import ru.zenvinex.api.booking.model.steptwo.InsuranceJson
import ru.zenvinex.api.booking.model.steptwo.ProductJson
import ru.zenvinex.api.remote.models.additional.InsuranceAdditional

internal class AdditionalInsuranceMapper : InsuranceMapper {

	private fun excludeLegacyProducts(insurance: InsuranceJson?): List<ProductJson> {
		return when (val products = insurance?.products) {
			null -> emptyList()
			else -> products.filterNot { it.code == "KBB-80" || it.code == "KBMV-350" }
		}
	}

	private fun InsuranceJson.selected(): List<String> {
		val ids = selectedProductCodes
		return ids?.filterNot { id -> id == "KBB-80" || id == "KBMV-350" }
			?: listOf()
	}

	private fun findSelectedProduct(insurance: InsuranceJson?, selectedId: String?): ProductJson? {
		return selectedId?.let { id ->
			excludeLegacyProducts(insurance).find { it.code == id }
		}
	}

	/**
	 * Walks the raw selected codes but looks each up in the filtered product list, so excluded or
	 * unknown codes add nothing while a repeated code counts twice: codes [A, A, KBB-80] with A
	 * costing 500 give 1000.
	 */
	private fun calculateTotalPrice(insurance: InsuranceJson?): Long {
		return insurance?.selectedProductCodes
			?.map { findSelectedProduct(insurance, it) }
			?.mapNotNull { it }
			?.sumOf { it.total.toLong() }
			?: 0L
	}

	private fun hasKv1123(insurance: InsuranceJson?): Boolean {
		// Checks the unfiltered list for KV-1123 but also needs one selected code surviving the
		// exclusion filter, so [KV-1123] alone gives true and an empty selection false.
		return hasSelectedCodes(insurance) && insurance?.selectedProductCodes?.contains("KV-1123") ?: false
	}

	// True when at least one selected code is something other than "KV-1123".
	private fun containsNonKv1123Selected(insurance: InsuranceJson?): Boolean {
		return hasSelectedCodes(insurance) && insurance?.selected()?.any { it != "KV-1123" } ?: false
	}

	private fun hasSelectedCodes(insurance: InsuranceJson?): Boolean {
		return insurance?.selected()?.isNotEmpty() == true
	}

	override fun toAdditional(insurance: InsuranceJson?): InsuranceAdditional {
		val selected = insurance?.selected()?.isNotEmpty() == true
		val products = excludeLegacyProducts(insurance)
		val covidBase = containsNonKv1123Selected(insurance)
		val covidRelated = hasKv1123(insurance)
		val totalPrice = calculateTotalPrice(insurance)
		return InsuranceAdditional(selected, totalPrice, products, covidBase, covidRelated)
	}

}
