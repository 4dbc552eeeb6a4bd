// Stands for the VK SDK's wall post source type (com.vk.sdk.api.wall.dto; the SDK is not served): the
// type a wall post's source names (wall.WallPostSource.type). No member of it is called.
package com.vk.sdk.api.wall.dto

class WallPostSourceType
