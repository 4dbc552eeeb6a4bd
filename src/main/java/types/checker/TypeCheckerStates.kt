/*
 * Builds a TypeCheckerState where the caller must choose only whether error types equal anything;
 * stub types equal anything by default, the simple classic context is used, and the package's
 * default preparator and refiner fill the remaining slots. The third constructor argument is
 * always true.
 */
package types.checker

import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState

internal fun createState(
    errorTypesEqualToAnything: Boolean,
    stubTypesEqualToAnything: Boolean = true,
    typeSystemContext: ClassicTypeSystemContext = SimpleClassicTypeSystemContext,
    kotlinTypePreparator: TypePreparator = TypePreparator.DefaultTypePreparator,
    kotlinTypeRefiner: DescriptorTypeContext = DescriptorTypeContext.DefaultDescriptorTypeContext,
): TypeCheckerState =
    TypeCheckerState(
        errorTypesEqualToAnything,
        stubTypesEqualToAnything,
        true,
        typeSystemContext,
        kotlinTypePreparator,
        kotlinTypeRefiner,
    )
