/*
 * Empty marker type for the per-network login data sent as rawPayload.
 */
package ru.zenvinex.accountlinks.data.network.model.social

interface SocialNetworkLoginPayload
