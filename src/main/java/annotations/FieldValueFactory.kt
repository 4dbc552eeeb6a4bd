/*
 * Declares how a Java field with a resolved variable descriptor gets a constant value, with a
 * default that gives none.
 */
package annotations

import constants.ConstantValue
import descriptors.VariableDescriptor
import structure.JavaField

interface FieldValueFactory {
    fun createFieldValue(field: JavaField, descriptor: VariableDescriptor): ConstantValue<*>?

    object NullFieldValueFactory : FieldValueFactory {
        // Returns null for every field.
        override fun createFieldValue(field: JavaField, descriptor: VariableDescriptor): ConstantValue<*>? = null
    }
}
