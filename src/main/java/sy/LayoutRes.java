package sy;

import ru.zenvinex.R;

/**
 * The resource ids of the personal contacts block layouts.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int block_booking_personal_info = R.layout.block_booking_personal_info;
}
