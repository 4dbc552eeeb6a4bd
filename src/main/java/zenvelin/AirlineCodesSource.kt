/*
 * No-argument function interface that supplies a list of strings, so a lambda can implement it.
 */
package zenvelin

fun interface AirlineCodesSource : Function0<List<String>>
