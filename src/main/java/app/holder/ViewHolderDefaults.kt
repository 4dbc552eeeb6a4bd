/*
 * Marker object whose class tells the list delegate which items are search rows.
 */
package app.holder

object ViewHolderDefaults
