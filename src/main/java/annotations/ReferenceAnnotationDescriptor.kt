/*
 * Describes the Kotlin retention annotation read from a Java retention annotation, and exposes its
 * first argument as the value argument.
 */
package annotations

import builtins.StandardNames
import constants.ConstantValue
import context.LazyJavaResolverContext
import names.Name
import storage.getValue
import structure.JavaAnnotation

class ReferenceAnnotationDescriptor(annotation: JavaAnnotation, c: LazyJavaResolverContext) :
    JavaAnnotationDescriptor(c, annotation, StandardNames.FqNames.retention) {

    private val allValueArgumentsLazy = c.storageManager.createLazyValue {
        // A missing first argument, or one that gives no constant, leaves the map empty rather
        // than holding a null value.
        ConstantValueFactory.createConstantValue(getFirstArgument())?.let {
            mapOf(AnnotationMapper.getValueName() to it)
        } ?: emptyMap()
    }

    override val allValueArguments: Map<Name, ConstantValue<*>> by allValueArgumentsLazy
}
