// Stands for ThreeTen backport's zoned date-time (org.threeten.bp): s_2 = ZonedDateTime.
package rl

typealias s_2 = org.threeten.bp.ZonedDateTime
