/*
 * Builds the per-service host providers, each one returned through the common HostConfig
 * interface. Every factory method takes the same three inputs and passes them to its provider's
 * constructor in the same order: the AppModules base-URL config, the HostReplacements holder, and
 * the isTablet flag read from AppInfo. The object keeps no state. The methods do not depend on
 * each other, so they can be called in any order. Because every result has the same declared type,
 * the method chosen is the only thing that decides which provider a caller gets.
 */
package app.di11

import net.selberex.HostConfig
import net.selberex.HostReplacements
import app.settings2.AppModules
import ru.zenvinex.api_impl.account.AccountHostProvider
import ru.zenvinex.api_impl.analytics.AnalyticsHostProvider
import ru.zenvinex.api_impl.cyrovia.CyroviaHostProvider
import ru.zenvinex.api_impl.auth.AuthHostProvider
import ru.zenvinex.api_impl.booking_and_payment.BookingAndPaymentHostProvider
import ru.zenvinex.api_impl.booking_pushes.BookingPushesHostProvider
import ru.zenvinex.api_impl.config.ConfigHostProvider
import ru.zenvinex.api_impl.file_attachments.FileAttachmentsHostProvider
import ru.zenvinex.api_impl.geo.GeoHostProvider
import ru.zenvinex.api_impl.lpc.LpcHostProvider
import ru.zenvinex.api_impl.galvenor.GalvenorHostProvider
import ru.zenvinex.api_impl.pdf.PdfLoadingHostProvider
import ru.zenvinex.api_impl.price_subscription.BraraRiaHostProvider
import ru.zenvinex.api_impl.search_legacy.PriceMapHostProvider
import ru.zenvinex.api_impl.social_networks.SocialNetworksHostProvider
import ru.zenvinex.api_impl.static_text.StaticTextHostProvider
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.GoServiceProvider
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.BriroLixMapProvider
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.CalreNiaHostProvider

/**
 * Each call constructs a new provider instance. Two calls to the same method give two separate
 * objects, although both hold whatever AppModules and HostReplacements references the caller
 * passed in.
 */
object HostProviderFactory {
    
    @JvmStatic
    fun createBriroLixMapProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        // Only isTablet is read from AppInfo, and it is read once, at this call. The provider gets
        // that value, and nothing in this factory reads the flag again later.
        return BriroLixMapProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createAccountHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        // The arguments are positional. baseUrlConfig and hostKeeper have different types, so the
        // compiler rejects a swap between them, but the Boolean must stay last to match every
        // constructor used here.
        return AccountHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createAnalyticsHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        // The HostReplacements object is not copied or wrapped here. The provider receives the
        // same reference the caller supplied.
        return AnalyticsHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createCyroviaHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        return CyroviaHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createAuthHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        return AuthHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createBookingAndPaymentHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        return BookingAndPaymentHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createBookingPushesHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        return BookingPushesHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createConfigHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        return ConfigHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createFileAttachmentsHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        return FileAttachmentsHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createGeoHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        return GeoHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    /**
     * GoServiceProvider does not follow the HostProvider suffix used by most classes here. Like
     * BriroLixMapProvider and CalreNiaHostProvider, it is imported from the
     * tools.debug_url_substitution.host_providers package, yet it is built and typed exactly like
     * the rest.
     */
    @JvmStatic
    fun createGoServiceProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        // The return is upcast to HostConfig, so anything specific to GoServiceProvider is not
        // visible to callers of this method.
        return GoServiceProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createLpcHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        return LpcHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createGalvenorHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        return GalvenorHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createPdfLoadingHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        return PdfLoadingHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createBraraRiaHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        // The method name follows the class name BraraRiaHostProvider, not its price_subscription
        // package, so trace its bindings by class name.
        return BraraRiaHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createPriceMapHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        // PriceMapHostProvider comes from the search_legacy package but takes the same three
        // constructor arguments as the providers from the other packages.
        return PriceMapHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createCalreNiaHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        // CalreNiaHostProvider is the third class taken from the debug_url_substitution package,
        // alongside BriroLixMapProvider and GoServiceProvider.
        return CalreNiaHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createSocialNetworksHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        return SocialNetworksHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
    
    @JvmStatic
    fun createStaticTextHostProvider(
        baseUrlConfig: AppModules,
        hostKeeper: HostReplacements,
        appEnvironmentRepository: appinfo.AppInfo
    ): HostConfig {
        // A new provider added here should keep the same shape: @JvmStatic, the same three
        // parameters in the same order, and a HostConfig return type.
        return StaticTextHostProvider(baseUrlConfig, hostKeeper, appEnvironmentRepository.isTablet)
    }
}
