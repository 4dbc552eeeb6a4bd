/*
 * Base descriptor for annotations read from Java. It keeps the Kotlin name, a source element and
 * the Java annotation's first argument, and it resolves its type lazily as the built-in class of
 * that name. Subclasses override allValueArguments and read the first argument through
 * getFirstArgument.
 */
package annotations

import annotated.AnnotationDescriptor
import constants.ConstantValue
import context.LazyJavaResolverContext
import descriptors.SourceElement
import names.FqName
import names.Name
import owners.AnnotationDescriptorOwner
import storage.getValue
import structure.JavaAnnotation
import structure.JavaAnnotationArgument
import types.SimpleType

open class JavaAnnotationDescriptor(
    c: LazyJavaResolverContext,
    javaAnnotation: JavaAnnotation?,
    private val fqName: FqName
) : AnnotationDescriptor, AnnotationDescriptorOwner {

    override val allValueArguments: Map<Name, ConstantValue<*>>
        get() = emptyMap()

    /**
     * A null annotation gives NO_SOURCE.
     */
    private val source: SourceElement =
        javaAnnotation?.run { c.components.sourceElementFactory.source(this) } ?: SourceElement.NO_SOURCE
    /**
     * Only the first argument is kept. It is null when the annotation is absent or has no
     * arguments.
     */
    private val firstArgument: JavaAnnotationArgument? =
        javaAnnotation?.arguments?.firstOrNull()

    protected fun getFirstArgument() = firstArgument
    /**
     * The type is looked up among the built-ins, so fqName has to name a built-in class.
     */
    override val type: SimpleType by c.storageManager.createLazyValue {
        c.module.builtIns.getBuiltInClassByFqName(getFqName()).defaultType
    }
    /**
     * An absent annotation counts as not constant.
     */
    private val constantFlag: Boolean = javaAnnotation?.isConstant() ?: false

    override fun isConstant(): Boolean = constantFlag
    override fun getFqName(): FqName = fqName
    override fun getSource(): SourceElement = source
}
