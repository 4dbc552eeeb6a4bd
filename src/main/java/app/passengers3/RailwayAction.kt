/*
 * Marker type for every action that the railway booking store dispatches.
 */
package app.passengers3

interface RailwayAction
