/*
 * Sealed marker for per-platform credential JSON; implementations must stay in this module and
 * package.
 */
package ru.zenvinex.accountlinks.data.network.model

sealed interface PlatformCredentialsJson
