/*
 * Declares three lookups: a nullable class descriptor by ClassId, a descriptor collection by
 * FqName, and a Boolean check of an FqName with a name.
 */
package dh

import kotlin.reflect.jvm.internal.impl.name.FqName as c_2
import kotlin.reflect.jvm.internal.impl.name.Name as f_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as e_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

public interface b_2 {
    public fun a(classId: ClassId): e_2?

    public fun b(fqName: c_2): Collection<e_2>

    public fun c(fqName: c_2, name: f_2): Boolean
}
