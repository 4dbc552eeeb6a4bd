/*
 * Holds one top-level FqName constant built from a fixed dotted string.
 */
package dh

import kotlin.reflect.jvm.internal.impl.name.FqName as c_2

public val a: c_2 = c_2("kotlin.internal.PlatformDependent")
