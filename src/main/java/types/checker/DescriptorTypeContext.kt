/*
 * Defines an AbstractTypeRefiner subclass that a type checker consults to refine types, list class
 * supertypes, look up classifiers and class descriptors, compute member scopes per class and mark
 * special modules or type constructors. DefaultDescriptorTypeContext is a pass-through
 * implementation: nothing counts as special, types come back unchanged, both lookups return null,
 * and scopes come straight from the supplied lambda. createState in this package uses it as the
 * default refiner.
 */
package types.checker

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

abstract class DescriptorTypeContext : AbstractTypeRefiner() {

    object DefaultDescriptorTypeContext : DescriptorTypeContext() {
        override fun isSpecialTypeConstructor(typeConstructor: TypeConstructor): Boolean = false

        override fun isSpecialModule(moduleDescriptor: ModuleDescriptor): Boolean = false

        /**
         * Unchecked cast, so any marker that is not a KotlinType throws ClassCastException.
         */
        override fun refineType(type: KotlinTypeMarker): KotlinType = type as KotlinType

        /**
         * Reads supertypes directly from the descriptor's type constructor, with no refinement
         * applied.
         */
        override fun getSupertypes2(classDescriptor: ClassDescriptor): Collection<KotlinType> =
            classDescriptor.typeConstructor.supertypes

        override fun findClassifier(descriptor: DeclarationDescriptor): ClassDescriptor? = null

        override fun findClassDescriptor(classId: ClassId): ClassDescriptor? = null

        /**
         * Nothing is cached, so compute runs again on every call.
         */
        override fun <S : MemberScope> computeForClass(
            classDescriptor: ClassDescriptor,
            compute: () -> S,
        ): S = compute()
    }

    abstract override fun refineType(type: KotlinTypeMarker): KotlinType

    abstract fun getSupertypes2(classDescriptor: ClassDescriptor): Collection<KotlinType>

    abstract fun findClassifier(descriptor: DeclarationDescriptor): ClassifierDescriptor?

    abstract fun findClassDescriptor(classId: ClassId): ClassDescriptor?

    abstract fun <S : MemberScope> computeForClass(
        classDescriptor: ClassDescriptor,
        compute: () -> S,
    ): S

    abstract fun isSpecialModule(moduleDescriptor: ModuleDescriptor): Boolean

    abstract fun isSpecialTypeConstructor(typeConstructor: TypeConstructor): Boolean
}
