package bottombar

import ru.zenvinex.R

/** Menu item ids of the bottom tabs, in bar order; the same ids MainActivity selects. */
object TabId {
    val firstTab = R.id.menuSearch
    val hotelsTab = R.id.menuHotels
    val chatTab = R.id.menuSupport
    val fourthTab = R.id.menuOrders
    val fifthTab = R.id.menuProfile
}

object TabTitle {
    val firstTab = R.string.bottom_bar_search
    val hotelsTab = R.string.bottom_bar_hotels
    val chatTab = R.string.bottom_bar_support
    val fourthTab = R.string.bottom_bar_orders
    val fifthTab = R.string.bottom_bar_profile
}

object TabIcon {
    val firstTabActive = R.drawable.bottom_bar_tab_active
    val firstTabNormal = R.drawable.bottom_bar_tab_normal
    val hotelsTabActive = R.drawable.bottom_bar_tab_active
    val hotelsTabNormal = R.drawable.bottom_bar_tab_normal
    val chatTabActive = R.drawable.bottom_bar_tab_active
    val chatTabNormal = R.drawable.bottom_bar_tab_normal
    val fourthTabActive = R.drawable.bottom_bar_tab_active
    val fourthTabNormal = R.drawable.bottom_bar_tab_normal
    val fifthTabActive = R.drawable.bottom_bar_tab_active
    val fifthTabNormal = R.drawable.bottom_bar_tab_normal
}

/** Tab label sizes for large system font scales (smaller) and small ones (larger). */
object TabTextAppearance {
    val activeSmallest = R.style.TextAppearance_BottomBar_Small
    val inactiveSmallest = R.style.TextAppearance_BottomBar_Small
    val activeSmall = R.style.TextAppearance_BottomBar_Small
    val inactiveSmall = R.style.TextAppearance_BottomBar_Small
    val activeLarge = R.style.TextAppearance_BottomBar_Large
    val inactiveLarge = R.style.TextAppearance_BottomBar_Large
    val activeLargest = R.style.TextAppearance_BottomBar_Large
    val inactiveLargest = R.style.TextAppearance_BottomBar_Large
}

object BottomBarMenu {
    val menuRes = R.menu.bottom_bar
}
