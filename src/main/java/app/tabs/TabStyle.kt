/*
 * Holds a tab's title and its normal and active icons as Int values.
 */
package app.tabs

class TabStyle(
    public val title: Int,
    public val normalIcon: Int,
    public val activeIcon: Int
)
