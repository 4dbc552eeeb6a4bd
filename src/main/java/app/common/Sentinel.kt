/*
 * Declares a marker interface with one shared object implementing it.
 */
package app.common

interface Sentinel {
    object Instance: Sentinel
}
