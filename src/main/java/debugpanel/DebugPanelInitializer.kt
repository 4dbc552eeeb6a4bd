/*
 * Sets up the Beagle debug panel on internal builds and keeps its contents in step with config
 * state. After Beagle is initialized and DebugMenuOnShake is registered for activity lifecycle
 * callbacks, the initializer subscribes to the config-state stream on the main thread. Each
 * emission rebuilds the full item list from the six section builders, with dividers between them,
 * and passes the list to Beagle.
 */
package debugpanel

import android.annotation.SuppressLint
import android.app.Application
import debugcomponent.DebugPanelComponent
import debugpanelcore.DebugPanelLabels
import debugpanelcore.Initializer
import debugpanelfeatures.FeaturesSection
import app.debugpanel2.AppInfoSection
import app.debugpanel2.DebugPanelMenu
import app.debugpanel2.InfoSection
import app.debugpanel2.LogsSection
import app.debugpanel2.UiSection
import ru.zenvinex.config.data.model.ConfigState
import io.reactivex.Observable
import com.pandulapeter.beagle.Beagle
import com.pandulapeter.beagle.common.configuration.Appearance
import com.pandulapeter.beagle.modules.DividerModule
import io.reactivex.android.schedulers.AndroidSchedulers

class DebugPanelInitializer(
	private val debugPanelComponent: DebugPanelComponent,
	private val headerComponent: AppInfoSection,
	private val featuresComponent: FeaturesSection,
	private val debugScreenComponent: DebugPanelMenu,
	private val settingComponent: InfoSection,
	private val uiUtilsComponent: UiSection,
	private val moreComponent: LogsSection,
	private val isBuildInternal: Boolean,
) : Initializer {

	@SuppressLint("CheckResult")
	override fun initialize(application: Application) {
		// Non-internal builds return here, so Beagle is never initialized and none of the later
		// steps run.
		if (!isBuildInternal) return
		Beagle.initialize(
			application,
			Appearance(DebugPanelLabels.titleRes),
		)
		application.registerActivityLifecycleCallbacks(DebugMenuOnShake())
		val debugPanelConfig: Observable<Map<String, ConfigState>> =
			debugPanelComponent.configSource.getConfigStateObservable().observeOn(AndroidSchedulers.mainThread())

		// The returned Disposable is not kept, so the panel is rebuilt on every emission for as
		// long as the stream keeps emitting.
		debugPanelConfig.subscribe { configs ->
			val debugPanelItems = buildList {
				addAll(headerComponent.buildAppInfo())
				add(DividerModule("headerDivider"))
				addAll(debugScreenComponent.buildItems(application))
				add(DividerModule("debugScreenDivider"))
				// Only the features section reads the configs map; the other sections are rebuilt
				// unchanged on each emission.
				addAll(featuresComponent.buildFeatureItems(application, configs))
				add(DividerModule("featuresDivider"))
				addAll(settingComponent.buildInfoItems())
				add(DividerModule("infoSettingDivider"))
				addAll(uiUtilsComponent.buildUiItems())
				add(DividerModule("UiDivider"))
				addAll(moreComponent.buildLogItems())
			}
			// The list is spread into varargs in the order it was built.
			Beagle.set(*debugPanelItems.toTypedArray())
		}
	}
}
