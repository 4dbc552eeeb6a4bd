package app.vallerix

import app.filter.whitelist.WhitelistConfig
import api.contract.AppConfiguration2
import app.settings2.AppModules
import ancillary4.ProductSubgroup
import network.client.ApiClientFactory
import app.analytics8.AppLogger

internal class CyroviaDepsImpl(
    override val retrofitFactory: ApiClientFactory,
    override val appLogger: AppLogger,
    override val baseUrlConfig: AppModules,
    configRepo: AppConfiguration2,
) : CyroviaDeps {

    override val passengersProvider: PassengersProvider =
        object : PassengersProvider {
            // This is a getter, so configRepo.appConfig is read on every access. The whitelist is
            // on. toSet collapses duplicates, so subgroups [a, a, b] give {a, b}.
            override val passengers: WhitelistConfig
                get() = WhitelistConfig(
                    isWhitelistEnabled = true,
                    subgroupWhitelist = configRepo.appConfig
                        .productSubgroups
                        .map { ProductSubgroup(it) }
                        .toSet(),
                )
        }
}
