/*
 * Declares two panel placements, SIDE and BOTTOM.
 */
package app.ext2

@Suppress("EnumNaming", "EnumEntryName")
enum class PanelSide { SIDE, BOTTOM }
