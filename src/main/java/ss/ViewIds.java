/*
 * Exposes view ids used by the bonus screens as static int constants. Each constant holds the
 * value of the R.id field of the same name, so code can refer to views through ViewIds instead of
 * R.
 */
package ss;

import ru.zenvinex.R;

/**
 * The view ids of the bonus screens, as their view-binding classes look them up.
 */
public final class ViewIds {
    /**
     * The class is never instantiated: the constructor is private and every member is static.
     */
    private ViewIds() {
    }

    /**
     * Each name must match an existing R.id field, or this class fails to compile; renaming a
     * resource means renaming its field here too.
     */
    public static final int app_bar_layout = R.id.app_bar_layout;
    public static final int tv_persent = R.id.tv_persent;
    public static final int tv_bonus_order = R.id.tv_bonus_order;
    public static final int ll_unable_to_use = R.id.ll_unable_to_use;
    public static final int tv_points_usage_history = R.id.tv_points_usage_history;
    public static final int tv_how_to_collect_points = R.id.tv_how_to_collect_points;
    public static final int tv_more_about_bonuses = R.id.tv_more_about_bonuses;
    public static final int btn_share_with_friend = R.id.btn_share_with_friend;
    /**
     * From here on, the constants run in alphabetical order of their names.
     */
    public static final int block_recycler = R.id.block_recycler;
    public static final int block_secondary_switcher = R.id.block_secondary_switcher;
    public static final int block_subtitle = R.id.block_subtitle;
    public static final int bonus_block = R.id.bonus_block;
    /**
     * In Android, R holds one int for each id name, so every layout that declares card_body shares
     * this one value.
     */
    public static final int card_body = R.id.card_body;
    public static final int card_date = R.id.card_date;
    public static final int card_label = R.id.card_label;
    public static final int card_status = R.id.card_status;
    public static final int card_title = R.id.card_title;
    public static final int card_value = R.id.card_value;
    public static final int error_message = R.id.error_message;
    public static final int error_retry_button = R.id.error_retry_button;
    public static final int error_title = R.id.error_title;
    public static final int error_view = R.id.error_view;
    public static final int history_item_amount = R.id.history_item_amount;
    public static final int history_item_date = R.id.history_item_date;
    public static final int history_item_status = R.id.history_item_status;
    public static final int history_item_title = R.id.history_item_title;
    public static final int history_recycler = R.id.history_recycler;
    public static final int howto_arrow = R.id.howto_arrow;
    public static final int howto_content = R.id.howto_content;
    public static final int howto_description = R.id.howto_description;
    public static final int howto_icon = R.id.howto_icon;
    public static final int howto_scroll = R.id.howto_scroll;
    public static final int howto_title = R.id.howto_title;
    /**
     * findViewById returns null when the inflated layout lacks the id, so these constants work
     * only with a layout that declares them.
     */
    public static final int loader_view = R.id.loader_view;
    public static final int main_content = R.id.main_content;
    public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
    public static final int toolbar = R.id.toolbar;
}
