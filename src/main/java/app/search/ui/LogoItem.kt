/*
 * Marker interface for entries in a result's logo list.
 */
package app.search.ui

interface LogoItem
