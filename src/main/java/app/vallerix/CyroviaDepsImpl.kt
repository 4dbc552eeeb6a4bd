package app.vallerix

import app.filter.whitelist.WhitelistConfig
import api.contract.AppConfiguration2
import app.settings2.AppModules
import ancillary4.ProductSubgroup
import network.client.ApiClientFactory
import ru.zenvinex.core.main.analytics.AppLogger

internal class CyroviaDepsImpl(
    override val retrofitFactory: ApiClientFactory,
    override val appLogger: AppLogger,
    override val baseUrlConfig: AppModules,
    configRepo: AppConfiguration2,
) : CyroviaDeps {

    override val passengersProvider: PassengersProvider =
        object : PassengersProvider {
            // This is a getter, so configRepo.appConfig is read on every access. isExclude is
            // false. toSet collapses duplicates, so subgroups [a, a, b] give {a, b}.
            override val passengers: WhitelistConfig
                get() = WhitelistConfig(
                    isExclude = false,
                    values = configRepo.appConfig
                        .productSubgroups
                        .map { ProductSubgroup(it) }
                        .toSet(),
                )
        }
}
