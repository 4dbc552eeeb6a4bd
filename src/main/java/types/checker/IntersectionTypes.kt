/*
 * Intersects a list of unwrapped types by splitting flexible inputs into bounds before handing
 * them to TypeIntersector. Lower bounds of flexible inputs are intersected together with the
 * simple inputs; if any input was flexible, the upper bounds are intersected separately and the
 * two results form a new flexible type.
 */
package types.checker

import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.isDynamic
import kotlin.reflect.jvm.internal.impl.types.isError
import kotlin.reflect.jvm.internal.impl.types.upperIfFlexible
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

/**
 * Пересекает данные типы.
 */
internal fun intersectTypes(types: List<UnwrappedType>): UnwrappedType {
    return when (types.size) {
        // An empty list throws IllegalStateException; a single type is returned as is, even if
        // flexible or an error type.
        0 -> error("Expected some types")
        1 -> types.single()
        else -> {
            // hasNullable ends up true when any input is an error type.
            var hasNullable = false
            var hasFlexible = false
            val simpleTypes: List<SimpleType> =
                types.map { type ->
                    hasNullable = hasNullable || type.isError
                    when (type) {
                        is SimpleType -> type
                        is FlexibleType -> {
                            // The return is non-local, so a dynamic type becomes the whole result,
                            // even when an earlier input was an error type.
                            if (type.isDynamic()) {
                                return type
                            } else {
                                hasFlexible = true
                                type.lowerBound
                            }
                        }
                    }
                }
            if (hasNullable) {
                // The error type's message is the input list's toString.
                return ErrorUtils.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
            }
            if (!hasFlexible) return TypeIntersector.intersectTypes(simpleTypes)
            // For [String!, Int] the lower side intersects String and Int, and the upper side
            // intersects String? and Int.
            return KotlinTypeFactory.flexibleType(
                TypeIntersector.intersectTypes(simpleTypes),
                TypeIntersector.intersectTypes(types.map(UnwrappedType::upperIfFlexible))
            )
        }
    }
}
