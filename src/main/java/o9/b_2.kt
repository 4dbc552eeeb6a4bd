package o9

import k9.f_2
import k9.j_2
import k9.q_2

class b_2(
    private val target: d_2,
    private val result: j_2,
) : c_2 {
    override fun a() {
        // q_2 goes to onSuccess and f_2 to onError, with no transition.
        when (result) {
            is q_2 -> target.onSuccess(result.drawable)
            is f_2 -> target.onError(result.drawable)
        }
    }

    class a_2 : c_2.a_2 {
        override fun a(target: d_2, result: j_2): c_2 =
            b_2(target, result)

        /**
         * a_2 holds no state, so all instances are equal and share one hash code.
         */
        override fun equals(other: Any?) = other is a_2

        override fun hashCode() = a_2::class.java.hashCode()
    }
}
