/*
 * Hosts a debug panel that shows one of four screens in a single content container: feature
 * presets, param overrides, host URL replacements, or a form for a test push notification. A
 * string extra on the intent picks the screen. The lazily built component injects
 * DebugPanelComponent and PushNotificationHandler in onCreate, and every screen reads or writes
 * through debugPanelComponent.debugFeatures(). Each show method clears the container and refills
 * it, so switching screens or receiving a new intent replaces the views entirely. The toolbar menu
 * resets URL or param overrides and rebuilds the matching screen.
 */
package ru.zenvinex.debug_panel.ui.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import debugresources.DebugColors
import debugresources.DebugMenuIds
import debugresources.DebugViewTags
import app.di.debug.DebugScreenComponentFactory
import ru.zenvinex.debug_panel.ui.screen.UrlValidator
import extensions.showToast
import feedback.PhraseBank
import net.selberex.Host
import notification.PushNotificationHandler
import notification.data.NotificationData
import ru.zenvinex.config.data.model.ConfigState
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.debug_panel.ui.databinding.ActivityDebugPanelBinding
import ru.zenvinex.debug_panel.ui.databinding.LayoutShowNotificationButtonBinding
import debugcomponent.DebugPanelComponent
import ui.menu.MenuItemFinder
import app.debugpanel.model.AppInfoItem as AppInfo
import app.debugpanel.model.DebugPanelConfig as FeatureGroup
import debugpanel.view.ConfigItemView
import debugpanel.view.EditParamView
import debugpanel.view.ParamView
import javax.inject.Inject
import kotlin.math.min

class DebugActivity : AppCompatActivity(DebugViewTags.LAYOUT) {

    private val ui: ActivityDebugPanelBinding by viewBinding(ActivityDebugPanelBinding::bind)

    // Dependencies come from the activity itself or from the application
    private val component by lazy {
        var context: Context = this
        @Suppress("ktlint:standard:max-line-length")
        context = when {
            context is DebugScreenDependencies.DebugScreenDependenciesProvider -> context

            context.applicationContext is DebugScreenDependencies.DebugScreenDependenciesProvider -> context.applicationContext

            else -> throw IllegalStateException("Can not find suitable dagger provider for $context")
        }
        val deps = context.cast<DebugScreenDependencies.DebugScreenDependenciesProvider>().debugScreenDependencies
        // Built once on first access, which happens when onCreate calls inject.
        DebugScreenComponentFactory.createFactory().createComponent(deps)
    }

    private val menuClickListener = object : MenuItemFinder({ ui.toolbar.menu }) {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            // Both branches drop every stored override of their kind before rebuilding the screen,
            // so the rebuilt views reflect the cleared state. Other ids return false, so the click
            // is not consumed.
            when (item.itemId) {
                DebugMenuIds.URLS -> {
                    debugPanelComponent.debugFeatures().clearHostReplacements()
                    val phrase = PhraseBank.nextPhrase()
                    this@DebugActivity.showToast(phrase, Toast.LENGTH_SHORT)
                    showUrls()
                }
                DebugMenuIds.PARAMS -> {
                    debugPanelComponent.debugFeatures().clearFeatureParams()
                    val phrase = PhraseBank.nextPhrase()
                    this@DebugActivity.showToast(phrase, Toast.LENGTH_SHORT)
                    showParams()
                }
                else -> return false
            }
            return true
        }
    }

    /**
     * Set by component.inject in onCreate; reading it before then throws because it is lateinit.
     */
    @Inject
    lateinit var debugPanelComponent: DebugPanelComponent

    @Inject
    lateinit var notificationManager: PushNotificationHandler

    /**
     * A missing or unrecognized ARGS_TYPE_SCREEN extra closes the activity instead of leaving an
     * empty container.
     */
    private fun handleIntent(intent: Intent) {
        with(intent) {
            when (getStringExtra(ARGS_TYPE_SCREEN)) {
                CONFIGS_SCREEN -> showConfigs()
                URLS_SCREEN -> showUrls()
                PARAMS_SCREEN -> showParams()
                NOTIFICATION_SCREEN -> showNotifications()
                else -> finish()
            }
        }
    }

    /**
     * Returns DEFAULT when the shown value equals the main value, CHANGED otherwise.
     */
    private fun resolveColor(isDefaultValue: Boolean) =
        if (isDefaultValue) DebugColors.DEFAULT else DebugColors.CHANGED

    /**
     * Saving applies the whole preset group in one call, then toasts the next PhraseBank phrase.
     */
    private fun createFeatureGroupView(featureGroup: FeatureGroup) = ConfigItemView(this).apply {
        title = featureGroup.name
        hosts = featureGroup.hosts
        params = featureGroup.params
        toggles = featureGroup.flags.map { it.title }
        onSaveClickedListener = {
            debugPanelComponent.debugFeatures().applyConfig(featureGroup)
            val phrase = PhraseBank.nextPhrase()
            Toast.makeText(application.applicationContext, phrase, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only FeatureParam entries get an editor. FeatureState and FeatureToggle map to null and are
     * dropped by the mapNotNull in showParams.
     */
    private fun createParamView(key: String, state: ConfigState) = when (state) {
        is ConfigState.FeatureParam -> EditParamView(this).apply {
            setLines(calculateLineCount(state.valueWithDebug))
            setTitle(state.title)
            savedText = state.valueWithDebug
            setInputText(state.valueWithDebug)
            errorText = "Кажется, где-то пробелы"
            // Accepts empty input or input with at least one non-whitespace character, so a value
            // made only of spaces, such as "   ", is rejected.
            validator = { it.isEmpty() || it.isNotBlank() }
            setVisibilityDevelopingIcon(state.isDeveloping)
            // Saving stores the override and recolors the title against mainValue; typing the main
            // value back returns the title to DEFAULT.
            onSaveClickedListener = {
                debugPanelComponent.debugFeatures().setParamOverride(key, it)
                setTitleColor(resolveColor(it == state.mainValue))
            }
            // Initial color: CHANGED only when a debug override differs from the main value.
            setTitleColor(resolveColor(state.mainValue == state.valueWithDebug))
        }
        is ConfigState.FeatureState<*>, is ConfigState.FeatureToggle -> null
    }

    /**
     * Shows the default hostUrl as a placeholder and the stored override as text; saving stores
     * the replacement under the host label.
     */
    private fun createHostView(host: Host) = EditParamView(this).apply {
        setTitle(host.label)
        setPlaceHolder(host.hostUrl)
        savedText = host.property
        setInputText(host.property)
        @Suppress("ktlint:standard:max-line-length")
        errorText = "Неверный формат URL. URL должен начинаться с \"http(s)://\" и заканчиваться на \"/\""
        // Empty input passes without the URL check.
        validator = { it.isEmpty() || UrlValidator.isValidUrl(it) }
        onSaveClickedListener = { debugPanelComponent.debugFeatures().setHostReplacement(host.label, it) }
    }

    private fun createAppInfoView(appInfo: AppInfo) = ParamView(this).apply {
        setTitle(appInfo.title)
        setText(appInfo.value.orEmpty())
    }

    /**
     * One line per 60 characters plus one, capped at seven. For example, 130 chars gives 130/60+1
     * = 3, 500 chars gives 9 and is capped to 7, and empty text gives 1.
     */
    private fun calculateLineCount(text: String) = min(text.length / 60 + 1, 7)

    /**
     * The fields are read at click time. valueInput becomes the title, descriptionInput the body,
     * and titleInput with urlInput form the single button.
     */
    private fun createNotificationView(): View {
        val binding = LayoutShowNotificationButtonBinding.inflate(layoutInflater)
        binding.submitButton.setOnClickListener {
            sendNotification(
                binding.valueInput.text,
                binding.descriptionInput.text,
                listOf(
                    NotificationData.NotificationButton(
                        null,
                        binding.titleInput.text,
                        binding.urlInput.text,
                    ),
                ),
            )
        }
        return binding.root
    }

    private fun showConfigs() {
        ui.toolbar.title = "Конфиги"
        ui.content.removeAllViews()
        // One ConfigItemView per preset, in the order debugFeatures returns them.
        debugPanelComponent.debugFeatures().presets
            .map { createFeatureGroupView(it) }
            .forEach { ui.content.addView(it) }
    }

    private fun showNotifications() {
        ui.toolbar.title = "Уведомления"
        ui.content.removeAllViews()
        ui.content.addView(createNotificationView())
    }

    private fun showParams() {
        ui.toolbar.title = "Параметры"
        // Reveals the params reset menu item once this screen is shown.
        ui.toolbar.menu.findItem(DebugMenuIds.PARAMS)?.isVisible = true
        ui.content.removeAllViews()

        // App info rows come first as read-only views, followed by the editable params.
        val result = buildList<View> {
            addAll(
                debugPanelComponent.debugFeatures().appInfoItems.map { createAppInfoView(it) },
            )
            addAll(
                debugPanelComponent.debugFeatures().state.mapNotNull { createParamView(it.key, it.value) },
            )
        }

        result.forEach {
            ui.content.addView(it)
        }
    }

    private fun showUrls() {
        ui.toolbar.title = "Подстановка Urls"
        ui.toolbar.menu.findItem(DebugMenuIds.URLS)?.isVisible = true
        ui.content.removeAllViews()
        debugPanelComponent.debugFeatures()
            .hostReplacements.filterNotNull()
            .map { createHostView(it) }
            .forEach { ui.content.addView(it) }
    }

    private fun sendNotification(title: String, body: String, buttons: List<NotificationData.NotificationButton>) {
        val intent = Intent(this, DebugActivity::class.java)
        val notificationData = NotificationData(
            System.currentTimeMillis().toInt(),
            null,
            null,
            title,
            body,
            "",
            null,
            null,
            null,
            null,
            null,
            buttons,
            null,
            null,
            true,
        )
        notificationManager.handlePushData(intent, notificationData).subscribe()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before handleIntent below, which reads debugPanelComponent.
        component.inject(this)

        super.onCreate(savedInstanceState)

        ui.toolbar.setOnMenuItemClickListener(menuClickListener)

        with(ui.toolbar) {
            setNavigationOnClickListener {
                finish()
            }
        }

        handleIntent(intent)
    }

    /**
     * When an existing instance receives a new intent, the screen is switched here rather than in
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    companion object {
        /**
         * Private, so callers set the screen only through createIntent.
         */
        private const val ARGS_TYPE_SCREEN = "ARGS_TYPE_SCREEN"

        const val CONFIGS_SCREEN = "CONFIGS_SCREEN"
        const val URLS_SCREEN = "URLS_SCREEN"
        const val PARAMS_SCREEN = "PARAMS_SCREEN"
        const val NOTIFICATION_SCREEN = "NOTIFICATION_SCREEN"

        fun createIntent(context: Context, typeScreen: String): Intent {
            val intent = Intent(context, DebugActivity::class.java)

            intent.putExtra(ARGS_TYPE_SCREEN, typeScreen)
            // NEW_TASK lets callers start the panel from a non-Activity context, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            return intent
        }
    }
}
