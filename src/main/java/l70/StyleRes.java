package l70;

import ru.zenvinex.R;

/**
 * The resource ids of the step 1 shimmer styles.
 */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int paymentDetailsShimmers = R.style.paymentDetailsShimmers;
    public static final int travelDetailsShimmers = R.style.travelDetailsShimmers;
}
