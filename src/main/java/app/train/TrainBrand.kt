/*
 * Names a train's brand; the variant type separates Sapsan from other brands, and EmptyBrand is a
 * singleton.
 */
package app.train

sealed class TrainBrand(open val name: String) {
    data class SapsanBrand(override val name: String) : TrainBrand(name)
    data class OtherBrand(override val name: String) : TrainBrand(name)
    object EmptyBrand : TrainBrand("")
}
