/*
 * Adapts StaticTextSource to RemoteConfigSource. Each property is a getter, so every read calls
 * the source again and returns a new Single, mapped through its own injected mapper. getByKeys and
 * getValue pass the source's result through unmapped.
 */
package app.statictext

import app.configsource.RemoteConfigSource
import remoteconfig.ClockSource
import remoteconfig.EntrySource
import remoteconfig.LoggerSource
import remoteconfig.NavigatorSource
import remoteconfig.NetworkConfigSource
import remoteconfig.NetworkModule
import remoteconfig.SessionModule
import remoteconfig.StorageSource
import remoteconfig.UploadModule

/** Static texts from [staticTextSource], each mapped to its content model; every read loads anew. */
internal class RemoteConfigSourceImpl(
    private val staticTextSource: StaticTextSource,
    private val networkConfigSource: NetworkConfigSource,
    private val storageSource: StorageSource,
    private val loggerSource: LoggerSource,
    private val navigatorSource: NavigatorSource,
    private val entrySource: EntrySource,
    private val networkModule: NetworkModule,
    private val sessionModule: SessionModule,
    private val uploadModule: UploadModule,
    private val clockSource: ClockSource,
) : RemoteConfigSource {
    /**
     * A getter rather than a stored value, so each access builds a new chain from the source
     * instead of reusing one made at construction.
     */
    override val networkConfig get() = staticTextSource.getCoverageContent().map(networkConfigSource::map)
    override val storage get() = staticTextSource.getTicketResultContent().map(storageSource::map)
    override val logger get() = staticTextSource.getVipScreenContent().map(loggerSource::map)
    override val navigator get() = staticTextSource.getGuaranteeContent().map(navigatorSource::map)
    /**
     * The keys go to the source as they are, and the raw payloads come back without any mapping.
     */
    override fun getByKeys(keys: List<String>) = staticTextSource.loadStaticTexts(keys)
    override val sessionStore get() = staticTextSource.getVipBannerContent().map(sessionModule::map)
    override val config get() = staticTextSource.getSmartContent().map(networkModule::map)
    /**
     * The key selects which fares table the source loads before entrySource maps it.
     */
    override fun getEntry(key: String) = staticTextSource.getAdditionalFaresTable(key).map(entrySource::map)
    override val clock get() = staticTextSource.getInsuranceContents().map(clockSource::map)
    override val searchSession get() = staticTextSource.getZenreTroContent().map(uploadModule::map)
    /**
     * The plain string from the source is returned; there is no mapper for this value.
     */
    override fun getValue(key: String) = staticTextSource.getText(key)
}
