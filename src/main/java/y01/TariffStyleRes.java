package y01;

import ru.zenvinex.R;

/**
 * The resource ids of the loading tariff styles.
 */
public final class TariffStyleRes {
    private TariffStyleRes() {
    }

    public static final int loadingTariffStyle = R.style.loadingTariffStyle;
}
