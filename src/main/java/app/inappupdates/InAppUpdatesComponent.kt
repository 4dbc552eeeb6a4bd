package app.inappupdates

/**
 * The in-app update component MainActivity builds and hands to MainComponent, which takes from
 * its getters, by return type, what MainDependencies lacks.
 */
interface InAppUpdatesComponent
