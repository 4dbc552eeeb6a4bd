/*
 * Stateless marker object whose only information is its type, used as a fetch-content signal.
 */
package app.referral.whatsnew

internal data object FetchWhatsNewContent
