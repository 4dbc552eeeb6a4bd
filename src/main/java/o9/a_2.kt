/*
 * Builds a crossfade transition for Coil image results. The nested factory a_3 takes a target and
 * an ImageResult, sends non-success results and memory-cache hits to the default factory
 * c_2.a_2.b, and otherwise creates an a_2. Its a() wraps the target's current drawable and the
 * result drawable in a CrossfadeDrawable and hands it to the target. Both the factory and the
 * transition reject a non-positive duration when constructed.
 */
package o9

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.drawable.CrossfadeDrawable
import coil.decode.DataSource

class a_2(
    private val target: d_2,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : c_2 {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun a() {
        // The start drawable fades out unless the result is a SuccessResult whose placeholder was
        // cached; in that case this argument is false.
        val drawable = CrossfadeDrawable(
            target.a,
            result.drawable,
            result.request.scale,
            durationMillis,
            result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize
        )
        // ErrorResult reaches this point only when a_2 is built directly, because the factory routes
        // errors to the default factory.
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    /**
     * The defaults are a 100-millisecond fade with preferExactIntrinsicSize off.
     */
    class a_3(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : c_2.a_2 {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun a(
            target: d_2,
            result: ImageResult
        ): c_2 {
            // Errors and memory-cache hits are shown without a crossfade.
            if (result !is SuccessResult) {
                return c_2.a_2.b.a(target, result)
            }

            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return c_2.a_2.b.a(target, result)
            }

            return a_2(
                target, result, durationMillis, preferExactIntrinsicSize
            )
        }

        /**
         * Two factories are equal when both settings match, so a_3() equals a_3(100, false);
         * hashCode combines the same two values as 31 * durationMillis plus the flag's hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is a_3 &&
                    durationMillis == other.durationMillis &&
                    preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
