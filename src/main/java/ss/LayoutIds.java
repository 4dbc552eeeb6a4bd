/*
 * Exposes the bonus screens' layout ids as static int constants, each equal to the R.layout field
 * of the same name.
 */
package ss;

import ru.zenvinex.R;

/**
 * The layouts of the bonus screens, as their view-binding classes look them up.
 */
public final class LayoutIds {
    /**
     * Private, so the class is used only through its static fields.
     */
    private LayoutIds() {
    }

    /**
     * Each field name must match an R.layout field, or the initializer fails to compile.
     */
    public static final int bonus_block_main = R.layout.bonus_block_main;
    public static final int bonus_card = R.layout.bonus_card;
    public static final int bonus_fragment_history = R.layout.bonus_fragment_history;
    public static final int bonus_fragment_howto = R.layout.bonus_fragment_howto;
    public static final int bonus_fragment_main = R.layout.bonus_fragment_main;
    public static final int bonus_history_item = R.layout.bonus_history_item;
    public static final int bonus_view_error = R.layout.bonus_view_error;
    public static final int bonus_view_howto = R.layout.bonus_view_howto;
}
