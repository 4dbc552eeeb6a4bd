/*
 * Sealed root of the product classes, so a when over it can be exhaustive.
 */
package ancillary

sealed interface AncillaryProduct : Ancillary
