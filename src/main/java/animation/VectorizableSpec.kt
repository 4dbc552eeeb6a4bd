/*
 * Narrows BaseSpec so that vectorizing yields an AnimationSpec over vectors.
 */
package animation

interface VectorizableSpec<T> : BaseSpec<T> {
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): AnimationSpec<V>
}
