package ru.zenvinex.start

import backend.Backend
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app as AppRun starts it, on a phone-sized screen, with its servers pointed at a backend stand-in that
 * each test gets fresh and that stops after it; the activities a test leaves open are closed after it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StagingBuild::class, StandInFromStart::class], instrumentedPackages = ["app.BuildType", "app.BaseApplication"])
abstract class AppTest {
    protected lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = AppRun.backend
        AppRun.pointAt(backend)
    }

    @After
    fun stopBackend() {
        AppRun.closeActivities()
        if (::backend.isInitialized) backend.stop()
        // A request still going when the test ends fails at once on the stopped stand-in, and the app posts its error (a toast)
        // to the main looper: it runs here, not in the next test's start, where this test's application is gone.
        Thread.sleep(200)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }
}
