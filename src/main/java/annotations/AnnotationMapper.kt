/*
 * Turns a Kotlin annotation name into a descriptor built from the Java annotation that stands for
 * it on an owner. mapAnnotation handles deprecation first, because it can come from a Java
 * annotation or from the Javadoc alone. It then looks the name up in the three-entry table and
 * finds that Java annotation on the owner. createAnnotationDescriptor picks the descriptor class
 * by the Java annotation's class id, and callers that already hold a Java annotation can call it
 * directly.
 */
package annotations

import annotated.AnnotationDescriptor
import builtins.StandardNames
import context.LazyJavaResolverContext
import javadescriptors.GenericAnnotationDescriptor
import jvm.JvmAnnotationNames
import names.ClassId
import names.FqName
import names.Name
import structure.JavaAnnotation
import structure.JavaAnnotationOwner

object AnnotationMapper {
    private val messageName: Name = Name.identifier("message")
    private val allowedTargetsName: Name = Name.identifier("allowedTargets")
    private val valueName: Name = Name.identifier("value")

    // Kotlin annotation name to the Java annotation it is read from
    private val javaToKotlinAnnotations: Map<FqName, FqName> =
        mapOf(
            StandardNames.FqNames.target to JvmAnnotationNames.TARGET_ANNOTATION,
            StandardNames.FqNames.retention to JvmAnnotationNames.RETENTION_ANNOTATION,
            StandardNames.FqNames.mustBeDocumented to JvmAnnotationNames.DOCUMENTED_ANNOTATION
        )

    /**
     * Returns null when the name is neither deprecated nor a table key, or when the owner lacks
     * the mapped Java annotation.
     */
    fun mapAnnotation(
        kotlinName: FqName,
        annotationOwner: JavaAnnotationOwner,
        c: LazyJavaResolverContext
    ): AnnotationDescriptor? {
        val deprecatedName = StandardNames.FqNames.deprecated
        if (kotlinName == deprecatedName) {
            val deprecatedAnnotation =
                annotationOwner.findAnnotation(JvmAnnotationNames.DEPRECATED_ANNOTATION)
            // An owner marked deprecated only in Javadoc gets a descriptor with a null annotation,
            // so it has no source and no first argument.
            if (deprecatedAnnotation != null || annotationOwner.isDeprecatedInJavaDoc) {
                return DeprecatedAnnotationDescriptor(deprecatedAnnotation, c)
            }
        }

        // A deprecated name whose owner carries neither marker falls through to here and yields
        // null, since deprecated is not a table key.
        val mappedAnnotation =
            javaToKotlinAnnotations[kotlinName]?.let { annotationOwner.findAnnotation(it) } ?: return null

        return mappedAnnotation.let { createAnnotationDescriptor(it, c) }
    }

    fun getMessageName(): Name = messageName

    fun getAllowedTargetsName(): Name = allowedTargetsName

    fun getValueName(): Name = valueName

    /**
     * recursive is passed on only to the generic descriptor.
     */
    fun createAnnotationDescriptor(
        annotation: JavaAnnotation, c: LazyJavaResolverContext, recursive: Boolean = false
    ): AnnotationDescriptor? {
        val classId = annotation.classId
        return when {
            classId == ClassId.topLevel(JvmAnnotationNames.TARGET_ANNOTATION) -> TargetAnnotationDescriptor(
                annotation, c
            )
            classId == ClassId.topLevel(JvmAnnotationNames.RETENTION_ANNOTATION) -> ReferenceAnnotationDescriptor(
                annotation, c
            )
            classId == ClassId.topLevel(JvmAnnotationNames.DOCUMENTED_ANNOTATION) -> JavaAnnotationDescriptor(
                c, annotation, StandardNames.FqNames.mustBeDocumented
            )
            // Deprecated yields null here because mapAnnotation builds that descriptor itself.
            classId == ClassId.topLevel(JvmAnnotationNames.DEPRECATED_ANNOTATION) -> null
            else -> GenericAnnotationDescriptor(c, annotation, recursive)
        }
    }
}
