package app.search.ui

import app.transport.codes.CarrierCode

/**
 * @param airlineColor Цвет (цвет трех букв на фоне белого круга)
 * @param carrierColor Цвет (цвет круга + две цифры)
 */
public data class AirlineLogoUiData(
    public val transportCode: CarrierCode,

    /**
     * Код авиакомпании. Либо тот же код , что и [transportCode],
     * либо коммерческий код
     */
    public val carrierCode: CarrierCode,
    public val airlineColor: Int,
    public val carrierColor: Int
) : LogoItem
