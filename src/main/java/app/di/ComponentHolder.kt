/*
 * Re-exports di.ComponentHolder under the app.di package.
 */
package app.di

typealias ComponentHolder = di.ComponentHolder
