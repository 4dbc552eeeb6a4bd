// Stands for the VK SDK's base API models (com.vk.sdk.api.base.dto; the SDK is not served):
// BasePlace, the place a wall post's geo tag names (wall.WallGeo.place). No member of it is called.
package com.vk.sdk.api.base.dto

class BasePlace

/** BaseLink, the link a wall post's source names (wall.WallPostSource.link). No member of it is called. */
class BaseLink
