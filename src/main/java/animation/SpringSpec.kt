/*
 * Holds spring damping, stiffness and an optional visibility threshold for values of type T, and
 * turns them into a vector spring through a converter; equality and hashing use all three fields.
 */
package animation

class SpringSpec<T>(val dampingRatio: Float = 1.0f, val stiffness: Float = 1500.0f, val visibilityThreshold: T? = null) : BaseSpec<T> {
    override fun equals(other: Any?): Boolean {
        if (other !is SpringSpec<*>) return false
        return other.dampingRatio == dampingRatio && other.stiffness == stiffness && other.visibilityThreshold == visibilityThreshold
    }

    override fun hashCode(): Int {
        // A null threshold hashes to 0 through Kotlin's nullable hashCode extension.
        var result = visibilityThreshold.hashCode()
        result = 31 * result + dampingRatio.hashCode()
        result = 31 * result + stiffness.hashCode()
        return result
    }

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedSpringSpec<V> = VectorizedSpringSpec(dampingRatio, stiffness, converter.convert(visibilityThreshold))
}
