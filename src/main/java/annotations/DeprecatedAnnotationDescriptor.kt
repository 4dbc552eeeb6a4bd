/*
 * Describes a Kotlin deprecation taken from a Java annotation or a Javadoc flag, and always
 * reports the same fixed message argument.
 */
package annotations

import builtins.StandardNames
import constants.ConstantValue
import constants.StringValue
import context.LazyJavaResolverContext
import names.Name
import storage.getValue
import structure.JavaAnnotation

class DeprecatedAnnotationDescriptor(javaAnnotation: JavaAnnotation?, c: LazyJavaResolverContext) :
    JavaAnnotationDescriptor(c, javaAnnotation, StandardNames.FqNames.deprecated) {

    /**
     * Built once through the storage manager, and it ignores any argument of the Java annotation.
     */
    private val allValueArgumentsLazy = c.storageManager.createLazyValue {
        mapOf(
            AnnotationMapper.getMessageName() to StringValue("Deprecated in Java")
        )
    }

    override val allValueArguments: Map<Name, ConstantValue<*>> by allValueArgumentsLazy
}
