// Stands for kotlinx.serialization's encoding (kotlinx.serialization.encoding): e_2 = Decoder, f_2 = Encoder.
package yj

typealias e_2 = kotlinx.serialization.encoding.Decoder
typealias f_2 = kotlinx.serialization.encoding.Encoder
