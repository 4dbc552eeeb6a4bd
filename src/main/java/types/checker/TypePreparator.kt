/*
 * Normalizes Kotlin types before subtype checks by rewriting three kinds of simple type: old-style
 * captured types become NewCapturedType, integer literal types become intersections of their
 * supertypes, and nullable intersections get nullable components. prepareType unwraps the input,
 * prepares flexible types bound by bound, and then reapplies enhancement from the original.
 * DefaultTypePreparator adds nothing and is the default preparator in createState.
 */
package types.checker

import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorImpl
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.AbstractTypePreparator
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.inheritEnhancement
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.typeUtil.makeNullable

internal abstract class TypePreparator : AbstractTypePreparator() {

    object DefaultTypePreparator : TypePreparator()

    private fun prepareSimpleType(simpleType: SimpleType): SimpleType {
        val constructor = simpleType.constructor
        if (constructor is CapturedTypeConstructorImpl) {
            // The projected type is passed on only for an in-projection; any other projection
            // variance passes null.
            val typeArgumentForType =
                constructor.projection
                    .takeIf { it.projectionKind == Variance.IN_VARIANCE }
                    ?.type
                    ?.unwrap()

            // The NewCapturedTypeConstructor is built once and stored on the old constructor, so
            // later calls reuse that instance, and the shared constructor object is mutated.
            val supertypes: NewCapturedTypeConstructor? = constructor.newTypeConstructor
            if (supertypes == null) {
                val projection = constructor.projection
                val unwrappedTypes: List<UnwrappedType> =
                    constructor.supertypes.map { supertype -> supertype.unwrap() }
                constructor.newTypeConstructor = NewCapturedTypeConstructor(projection, unwrappedTypes)
            }

            // Non-null here, because the branch above assigns it whenever it was missing.
            val supertypes2 = constructor.newTypeConstructor!!
            // Keeps the original attributes and nullable marker, with capture status fixed to
            // FOR_SUBTYPING.
            return NewCapturedType(
                CaptureStatus.FOR_SUBTYPING,
                supertypes2,
                typeArgumentForType,
                simpleType.attributes,
                simpleType.isMarkedNullable
            )
        } else {
            // With supertypes Int and Long on a nullable literal, this yields an intersection of
            // Int? and Long?; the original member scope is reused.
            if (constructor is IntegerValueTypeConstructor) {
                return KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(
                    simpleType.attributes,
                    IntersectionTypeConstructor(
                        constructor.supertypes.map { supertype ->
                            TypeUtils.makeNullableAsSpecified(supertype, simpleType.isMarkedNullable)
                        }
                    ),
                    emptyList(),
                    false,
                    simpleType.memberScope
                )
            } else if (constructor is IntersectionTypeConstructor && simpleType.isMarkedNullable) {
                // без компонент остаётся исходный конструктор
                var changed = false
                // Each component becomes nullable, so a nullable intersection of A and B turns
                // into one of A? and B?; the alternative type, if any, is made nullable too.
                val nullableTypes = constructor.supertypes.map { supertype ->
                    changed = true
                    supertype.makeNullable()
                }
                val newConstructor =
                    if (changed) {
                        IntersectionTypeConstructor(nullableTypes)
                            .setAlternative(constructor.getAlternativeType()?.makeNullable())
                    } else {
                        null
                    }
                return (newConstructor ?: constructor).createType()
            } else {
                // Non-nullable intersections and every other constructor are returned unchanged.
                return simpleType
            }
        }
    }

    override fun prepareType(type: KotlinTypeMarker): UnwrappedType {
        // Markers that are not KotlinType fail here with IllegalArgumentException.
        require(type is KotlinType)
        val unwrapped = type.unwrap()
        val prepared =
            when (unwrapped) {
                is SimpleType -> prepareSimpleType(unwrapped)
                is FlexibleType -> {
                    val lower = prepareSimpleType(unwrapped.lowerBound)
                    val upper = prepareSimpleType(unwrapped.upperBound)
                    // The identity check keeps the original flexible instance when neither bound
                    // changed, so no new flexible type is built.
                    if (lower === unwrapped.lowerBound && upper === unwrapped.upperBound) {
                        unwrapped
                    } else {
                        KotlinTypeFactory.flexibleType(lower, upper)
                    }
                }
            }
        // Re-attaches any enhancement from the unwrapped input, running prepareType on it as well.
        return prepared.inheritEnhancement(unwrapped, ::prepareType)
    }
}
