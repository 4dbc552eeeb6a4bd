// Stands for the VK SDK's wall post source type (com.vk.sdk.api.wall.dto; the SDK is not served): d_2, the
// type a wall post's source names (wall.WallPostSource.type). No member of it is called.
package wall

class d_2
