/*
 * Another name for di.ComponentHolder, so both names denote one type.
 */
package app.holder

typealias ComponentHolder = di.ComponentHolder
