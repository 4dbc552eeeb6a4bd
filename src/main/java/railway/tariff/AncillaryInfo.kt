package railway.tariff

/** The tariff a railway seat was applied with: the passenger's tariff type. */
typealias AncillaryInfo = app.passenger.tariff.PassengerTariffType
