package ru.zenvinex.start

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.work.Configuration
import androidx.work.WorkManager
import backend.Backend
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.File
import java.lang.reflect.Proxy

/**
 * Runs the phone app under Robolectric the way the start command and the start tests need it:
 * the application from the manifest (ZenvinexRuApp), its servers replaced by the backend stand-in
 * through the app's own URL substitution, MainActivity launched, screens opened through the app's
 * own navigation. App classes are reached by name, so this compiles while parts of the app are
 * still outside the build.
 */
object AppRun {
    const val MAIN_ACTIVITY = "ru.zenvinex.main.MainActivity"

    /** The bottom-bar items of MainActivity, by the names the start command takes. */
    val TABS = linkedMapOf(
        "search" to "menuSearch",
        "hotels" to "menuHotels",
        "orders" to "menuOrders",
        "support" to "menuSupport",
        "profile" to "menuProfile",
    )

    fun inBuild(className: String): Boolean =
        runCatching { Class.forName(className, false, AppRun::class.java.classLoader) }.isSuccess

    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Object of the given type from the application's component (it answers by type).
     */
    fun fromComponent(typeName: String, application: Application = app): Any? {
        val component = application.javaClass.getMethod("getAppComponent").invoke(application)
        val graph = Proxy.getInvocationHandler(component)
        val get = graph.javaClass.getDeclaredMethod("get", Class::class.java).apply { isAccessible = true }
        return get.invoke(graph, Class.forName(typeName))
    }

    /**
     * Points every server of the app at the stand-in: the app's debug URL substitution (the URLS
     * section of its "debug_data" settings, one entry per server label) gets the stand-in's address
     * with the path each base URL has. The app reads it on every request, so later requests go
     * there; the substitution is on because the run treats the app as a non-release build
     * (StagingBuild).
     */
    fun pointAt(backend: Backend, application: Application = app) {
        // A device starts WorkManager through the manifest's startup provider; the host does not run it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(application, Configuration.Builder().build())
        val replacements = fromComponent("net.selberex.HostReplacements", application)!!
        val hosts = replacements.javaClass.getMethod("getHostReplacements").invoke(replacements) as List<*>
        val urls = JSONObject()
        for (host in hosts) {
            val label = host!!.javaClass.getMethod("getLabel").invoke(host) as String
            val hostUrl = host.javaClass.getMethod("getHostUrl").invoke(host) as String
            urls.put(label, backend.baseUrl() + Uri.parse(hostUrl).path.orEmpty().trimStart('/'))
        }
        application.getSharedPreferences("debug_data", Context.MODE_PRIVATE).edit().putString("URLS", urls.toString()).commit()
    }

    /** Turns a feature toggle on (beside those already on), as the app's debug settings do in a non-release build. */
    fun featureOn(key: String, value: String = "true") {
        val settings = app.getSharedPreferences("debug_data", Context.MODE_PRIVATE)
        settings.edit().putString("FEATURES", JSONObject(settings.getString("FEATURES", null) ?: "{}").put(key, value).toString()).commit()
    }

    /**
     * Waits (10 s at most) until the app's configuration holds the feature featureOn turned on: the app
     * applies a debug value off the main thread, once its remote configuration is in (fetched as its first
     * screen starts).
     */
    fun awaitFeature(key: String, value: String = "true") {
        for (i in 0 until 200) { if (debugValueInConfig(key) == value) return; idle(); Thread.sleep(50) }
        error("The app's configuration does not hold $key = $value")
    }

    /** The debug value of a feature key in the configuration the app reads now (api.contract.AppConfigurationImpl). */
    private fun debugValueInConfig(key: String): String? {
        val repository = fromComponent("api.contract.AppConfiguration2")!!
        val config = repository.javaClass.getMethod("getAppConfig").invoke(repository)
        val states = config.javaClass.getDeclaredField("configStateMap").apply { isAccessible = true }.get(config) as Map<*, *>
        val state = states[key] ?: return null
        return state.javaClass.getMethod("getDebugValue").invoke(state)?.toString()
    }

    /** The stand-in of this run, started as the application starts (StandInFromStart); the run stops it. */
    lateinit var backend: Backend

    @Suppress("UNCHECKED_CAST")
    fun launchMain(intent: Intent? = null): ActivityController<Activity> {
        val type = Class.forName(MAIN_ACTIVITY) as Class<Activity>
        // Animations off, as on a device with them disabled: an endless one (the Lottie loader) never lets the host's looper go idle.
        android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val controller = Robolectric.buildActivity(type, intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        return controller.setup().also { settle(it.get()) }
    }

    /** The app resolves the start link off the main thread: waits (2 s at most) for the screen it opens. */
    private fun settle(activity: Activity) {
        for (i in 0 until 40) { idle(); if (shownFragments(activity).isNotEmpty()) return; Thread.sleep(50) }
    }

    fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Closes each activity the test left open, newest first (its pending work run first, then paused, stopped,
     * destroyed, as when the user leaves it): its screens' work stops and its windows go. Left open, a screen went on
     * posting list updates and layout frames to the main looper after its test, and Robolectric's setup of the next
     * test runs that looper before the next application exists: such a frame ran with no ActivityThread. A screen
     * that throws while it closes is reported in the test's output, not failed (it stays as the test left it).
     */
    fun closeActivities() {
        idle()
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val controller = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
        for (activity in Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.reversed()) {
            runCatching { (controller.get(shadowOf(activity)) as ActivityController<*>?)?.close() }
                .onFailure { System.err.println("${activity.javaClass.name} threw while it closed after the test:"); it.printStackTrace() }
        }
        idle()
    }

    fun id(name: String): Int = app.resources.getIdentifier(name, "id", app.packageName)

    /** Selects a bottom-bar tab the way a tap does. */
    fun selectTab(activity: Activity, tab: String) {
        val item = activity.findViewById<View>(id(TABS.getValue(tab))) ?: error("No bottom-bar item for tab $tab")
        item.performClick()
        idle()
    }

    /** Hands a link to the running MainActivity, as the system does for a link opened outside the app. */
    fun openLink(controller: ActivityController<Activity>, link: String) {
        val before = shownFragments(controller.get())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // The link is resolved off the main thread too: waits (2 s at most) until the screens it opens stop changing.
        var last = before
        var stable = 0
        for (i in 0 until 40) {
            idle()
            val now = shownFragments(controller.get())
            if (now != last) { last = now; stable = 0 } else if (now != before && ++stable >= 3) return
            Thread.sleep(50)
        }
    }

    /** Opens a screen by its key through the app's router. */
    fun openScreen(key: String) {
        val router = fromComponent("app.navigation3.AppRouter")!!
        router.javaClass.getMethod("navigateTo", String::class.java, Any::class.java).invoke(router, key, null)
        idle()
    }

    /** Taps the view VIEW_ID of ACTIVITY and returns the screen it opens, a T. */
    inline fun <reified T : Fragment> openFrom(activity: Activity, viewId: String): T {
        activity.findViewById<View>(id(viewId))!!.performClick()
        await { shownFragments(activity).any { it is T } }
        return shownFragments(activity).filterIsInstance<T>().single()
    }

    /** Opens the city picker from the view VIEW_ID of ACTIVITY, types TYPED there and taps the suggested CITY. */
    fun pickCity(activity: Activity, viewId: String, typed: String, city: String) {
        val picker = openFrom<app.cydefen.CydeFenFragment>(activity, viewId).requireView()
        picker.findViewById<EditText>(id("searchInput"))!!.setText(typed)
        val list = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(id("suggestList"))!!
        await { texts(list).contains(city) }
        list.findContainingItemView(textViews(list).first { it.text.toString() == city })!!.performClick()
    }

    /** The fragments on screen, innermost last (not the debug menu's overlay, which Beagle adds to each screen in a non-release build). */
    fun shownFragments(activity: Activity): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(fragments: List<Fragment>) = fragments.filter { it.isVisible && it.javaClass.name != "com.pandulapeter.beagle.core.OverlayFragment" }.forEach { out += it; walkChildren(it, out) }
        walk((activity as FragmentActivity).supportFragmentManager.fragments)
        return out
    }

    private fun walkChildren(fragment: Fragment, out: MutableList<Fragment>) {
        fragment.childFragmentManager.fragments.filter { it.isVisible }.forEach { out += it; walkChildren(it, out) }
    }

    /** The app's string of that resource name. */
    fun string(name: String): String = app.getString(app.resources.getIdentifier(name, "string", app.packageName))

    /** A compose node and all the nodes under it, depth first. */
    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The texts the screen shows, top to bottom as laid out. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts shown under VIEW, top to bottom as laid out (an empty field by its hint). */
    fun texts(view: View): List<String> = textViews(view).mapNotNull {
        if (it is EditText) it.text?.toString()?.takeIf { t -> t.isNotBlank() } ?: it.hint?.toString()
        else it.text?.toString()?.takeIf { t -> t.isNotBlank() }
    }

    /** The shown text views (and fields) under VIEW, top to bottom as laid out. */
    fun textViews(view: View): List<TextView> {
        val out = mutableListOf<TextView>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView) out += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** Waits (10 s at most) while the looper runs, until the condition holds; whether it did. */
    fun await(condition: () -> Boolean): Boolean {
        for (i in 0 until 200) { idle(); if (condition()) return true; Thread.sleep(50) }
        return condition()
    }

    /** Draws the activity's window into a PNG. */
    fun writePng(activity: Activity, file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/**
 * Runs the app as a non-release build: the app offers its server substitution (and its other
 * debug settings) only in those, and the start command needs it to reach the stand-in.
 */
@Implements(className = "app.BuildType", isInAndroidSdk = false)
class StagingBuild {
    @Implementation
    fun isNonRelease(): Boolean = true
}

/**
 * Starts the backend stand-in and points the app at it before the application's onCreate, which
 * already sends requests (countries, the nearest city): the app's component is built on first use,
 * so its server substitution can be set first.
 */
@Implements(className = "app.BaseApplication", isInAndroidSdk = false)
class StandInFromStart : org.robolectric.shadows.ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    fun onCreate() {
        AppRun.backend = Backend.start(0)
        AppRun.pointAt(AppRun.backend, application)
        // The app starts up only in its own process, which it finds by this process's id among the running ones.
        // After some tests the host's list also holds the system's ("android") under the same id, listed first:
        // the app then skipped its start, and the graph its static holder (di.AppConfigurationImpl) gives the
        // navigator stayed the last test's: that test's account (signed in) and configuration (no calendar
        // toggle). Listed as on a device: the app's process alone.
        val processes = application.getSystemService(ActivityManager::class.java)
        shadowOf(processes).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(application.packageName, Process.myPid(), arrayOf(application.packageName))))
        reflector(BaseApplicationReflector::class.java, application).onCreate()
    }

    @ForType(className = "app.BaseApplication")
    private interface BaseApplicationReflector {
        @Direct
        fun onCreate()
    }
}
