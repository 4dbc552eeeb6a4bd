/*
 * Holds class ids for built-in annotations and checks compiled classes for a marker annotation.
 * hasMarkerAnnotation gives a MarkerVisitor a shared BooleanRef. The class's annotation walk sets
 * that flag on a match, and the flag is read once the walk returns.
 */
package app.metadata

import annotations.AnnotationNames
import annotations.MarkerNames
import binary.BinaryClass
import kotlin.jvm.internal.Ref
import names.ClassId
import source.SourceElement

object BuiltinClassIds {
    val topLevelId: ClassId = ClassId.topLevel(AnnotationNames.topLevelAnnotation)

    /**
     * The LinkedHashSet keeps the listed order and drops duplicates.
     */
    val builtinIds: Set<ClassId> = listOf(
        AnnotationNames.target,
        AnnotationNames.retention,
        AnnotationNames.repeatable,
        AnnotationNames.mustBeDocumented,
        AnnotationNames.deprecated,
        AnnotationNames.deprecatedSinceKotlin,
    ).mapTo(LinkedHashSet(), ClassId::topLevel)

    class MarkerVisitor(
        private val found: Ref.BooleanRef,
    ) : BinaryClass.Visitor {
        override fun visitAnnotation(classId: ClassId, source: SourceElement): BinaryClass.AnnotationVisitor? {
            if (classId == MarkerNames.markerClassId) {
                found.element = true
            }
            // No visitor is handed back for the annotation's contents. The flag is never reset, so
            // once set it stays true for the rest of the walk.
            return null
        }

        override fun finish() {}
    }

    // True when the class carries the marker annotation.
    fun hasMarkerAnnotation(klass: BinaryClass): Boolean = Ref.BooleanRef().also { found ->
        klass.visitAnnotations(MarkerVisitor(found), null)
    }.element
}
