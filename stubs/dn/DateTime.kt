// Stands for kotlinx-datetime (kotlinx.datetime): d_2 = Instant.
package dn

typealias d_2 = kotlinx.datetime.Instant
