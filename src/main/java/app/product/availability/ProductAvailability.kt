/*
 * Models whether a registration product can be offered: Unavailable carries nothing, Available
 * carries the product with selection, change and requirement flags.
 */
package app.product.availability

import ancillary4.RegistrationProduct

sealed interface ProductAvailability {

    object Unavailable : ProductAvailability

    data class Available(
        val product: RegistrationProduct.SimpleRegistrationProduct,
        val isSelected: Boolean,
        val hasChanged: Boolean,
        val isRequirementsMet: Boolean
    ) : ProductAvailability

}
