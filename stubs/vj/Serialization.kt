// Stands for kotlinx.serialization's core (kotlinx.serialization): b_2 = KSerializer, h_2 = @Serializable.
package vj

typealias b_2<T> = kotlinx.serialization.KSerializer<T>
typealias h_2 = kotlinx.serialization.Serializable
