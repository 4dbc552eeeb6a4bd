/*
 * Declares a four-method contract that, given a class descriptor, yields Kotlin types, simple
 * function descriptors for a name, constructor descriptors and names. It also supplies a singleton
 * implementation whose every method returns an empty list.
 */
package dh

import kotlin.reflect.jvm.internal.impl.name.Name as f_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as e_2
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as y0_2
import kotlin.reflect.jvm.internal.impl.types.KotlinType as g0_2

public interface a_2 {

    // Provides no members at all
    public object a_3 : a_2 {
        /**
         * Each override ignores its arguments, so callers get an empty collection whatever
         * descriptor or name they pass.
         */
        override fun a(classDescriptor: e_2): Collection<g0_2> = emptyList()

        override fun c(name: f_2, classDescriptor: e_2): Collection<y0_2> =
            emptyList()

        override fun d(classDescriptor: e_2): Collection<ClassConstructorDescriptor> = emptyList()

        override fun e(classDescriptor: e_2): Collection<f_2> = emptyList()
    }

    public fun a(classDescriptor: e_2): Collection<g0_2>

    /**
     * Unlike the other three methods, this one takes a name to match as well as the descriptor.
     */
    public fun c(name: f_2, classDescriptor: e_2): Collection<y0_2>

    public fun d(classDescriptor: e_2): Collection<ClassConstructorDescriptor>

    public fun e(classDescriptor: e_2): Collection<f_2>
}
