package dh

import ai.f_2
import bh.e_2
import bh.y0_2
import ri.g0_2

/**
 * All four lookups return non-null collections, so an implementation with nothing to offer returns
 * empty ones, as a_3 does.
 */
public interface a_2 {

    // Provides no members at all
    public object a_3 : a_2 {
        override fun a(classDescriptor: e_2): Collection<g0_2> = emptyList()

        override fun c(name: f_2, classDescriptor: e_2): Collection<y0_2> =
            emptyList()

        override fun d(classDescriptor: e_2): Collection<bh.d_2> = emptyList()

        override fun e(classDescriptor: e_2): Collection<f_2> = emptyList()
    }

    public fun a(classDescriptor: e_2): Collection<g0_2>

    public fun c(name: f_2, classDescriptor: e_2): Collection<y0_2>

    public fun d(classDescriptor: e_2): Collection<bh.d_2>

    public fun e(classDescriptor: e_2): Collection<f_2>
}
