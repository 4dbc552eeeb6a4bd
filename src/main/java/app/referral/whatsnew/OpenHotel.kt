/*
 * Public stateless marker object; equality, hashCode and toString come from the data object
 * declaration.
 */
package app.referral.whatsnew

data object OpenHotel
