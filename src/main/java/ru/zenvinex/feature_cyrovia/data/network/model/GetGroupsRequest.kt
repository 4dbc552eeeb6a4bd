/*
 * Request model carrying a single order token string and nothing else.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

class GetGroupsRequest(val orderToken: String)
