package y01;

import ru.zenvinex.R;

/**
 * The resource ids of the loading tariff layouts.
 */
public final class TariffStyleAttrs {
    private TariffStyleAttrs() {
    }

    public static final int loadingTariffAttr = R.layout.loadingTariffAttr;
}
