/*
 * Declares the empty interface passed in when building the component.
 */
package app.traveller2

interface TravellerDependencies {
}
