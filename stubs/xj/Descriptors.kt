// Stands for kotlinx.serialization's descriptors (kotlinx.serialization.descriptors): f_2 = SerialDescriptor.
package xj

typealias f_2 = kotlinx.serialization.descriptors.SerialDescriptor
