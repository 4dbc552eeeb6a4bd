package dh

import ai.c_2
import ai.f_2
import bh.e_2

public interface b_2 {
    /**
     * Only lookup with a nullable result; the other two always return a value.
     */
    public fun a(classId: ai.b_2): e_2?

    public fun b(fqName: c_2): Collection<e_2>

    public fun c(fqName: c_2, name: f_2): Boolean
}
