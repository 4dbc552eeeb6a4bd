/*
 * Stateless marker object identified by its type alone; data object supplies equality and
 * toString.
 */
package app.referral.whatsnew

internal data object CloseWhatsNew
