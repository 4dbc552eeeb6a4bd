package ordermodule

import component.OrderChangesComponent
import di.ServiceModule
import net.selberex.HostConfig
import network.client.ApiClientFactory
import orderchanges.api.OrderChangesRepository
import orderchangesdata.OrderChangesRepo

/** The order screen's order changes (OrderComponentFactory): their API (ServiceModule's) on the host's client, its paths resolved through the host. */
object OrderChangesApiModule {
    @JvmStatic
    fun provide(clientFactory: ApiClientFactory, hosts: HostConfig) =
        OrderChangesComponent(OrderChangesRepo(OrderChangesRepository(ServiceModule.provideApi(clientFactory, hosts), hosts)))
}
