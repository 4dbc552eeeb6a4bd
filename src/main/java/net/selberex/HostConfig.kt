/*
 * Contract for a base URL, non-empty by its type, and for full URLs built from a path.
 */
package net.selberex

import app.settings2.NonEmptyString

interface HostConfig {
    fun provideBaseUrl(): NonEmptyString
    fun provideUrl(urlPath: String): String
}
