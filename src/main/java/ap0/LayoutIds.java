package ap0;

import ru.zenvinex.R;

/**
 * The resource ids of the refund result layouts.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int refundResultFragment = R.layout.refundResultFragment;
}
