package app.train

/**
 * Data variants compare by name; Empty is a single shared instance.
 */
sealed class TrainBrand(open val name: String) {
    data class Sapsan(override val name: String) : TrainBrand(name)
    data class Other(override val name: String) : TrainBrand(name)
    object Empty : TrainBrand("")
}
