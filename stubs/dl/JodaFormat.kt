// Stands for Joda-Time's formatter factory (org.joda.time.format): a_2 = DateTimeFormat (its forPattern is called by name).
package dl

typealias a_2 = org.joda.time.format.DateTimeFormat
