package app.provider

/**
 * Singleton source marker with its own fixed toString label.
 */
data object DirectSource {
    override fun toString(): String {
        return "ZENVINEX"
    }
}
