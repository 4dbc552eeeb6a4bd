/*
 * Makes utm.UtmParamsManager usable from app.utm under the same name, without a wrapper.
 */
package app.utm

typealias UtmParamsManager = utm.UtmParamsManager
