/*
 * Delivers a Coil result straight to its target with no animation. Its nested factory a_2 builds
 * one b_2 per call, and all a_2 instances compare equal and share a class-based hash.
 */
package o9

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class b_2(
    private val target: d_2,
    private val result: ImageResult,
) : c_2 {
    override fun a() {
        // SuccessResult goes to onSuccess and ErrorResult to onError, with no transition.
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class a_2 : c_2.a_2 {
        override fun a(target: d_2, result: ImageResult): c_2 =
            b_2(target, result)

        override fun equals(other: Any?) = other is a_2

        override fun hashCode() = a_2::class.java.hashCode()
    }
}
