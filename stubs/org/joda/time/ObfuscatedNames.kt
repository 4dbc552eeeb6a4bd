// The obfuscated Joda-Time class names the code imports from org.joda.time, mapped onto Joda-Time's own:
// k_2 = LocalDate, b_2 = DateTime, n_2 = Period, o_2 = PeriodType, l_2 = LocalDateTime.
package org.joda.time

typealias k_2 = LocalDate
typealias b_2 = DateTime
typealias n_2 = Period
typealias o_2 = PeriodType
typealias l_2 = LocalDateTime
