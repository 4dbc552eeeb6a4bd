/*
 * Runs the persons-and-rooms screen inside a Robolectric host activity that supplies its
 * dependencies. It presses the adults counter's increase button, then apply, and checks what
 * reaches the router. The host's router is a dynamic proxy that records only setResult calls, as
 * request code and value pairs.
 */
package app.passengers.ui

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feature.Dependencies
import app.navigation3.AppRouter
import hotelsearch.HotelsSearchOptions
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenvinex.app.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class PersonsAndRoomsFragmentTest {

    /** Hands the screen its dependencies; the router keeps the results the screen sends. */
    class Host : FragmentActivity(), Dependencies.ParentDependencies {
        val results = mutableListOf<Pair<Any?, Any?>>()
        /**
         * Every AppRouter call goes through this handler; Boolean-returning methods get false
         * because null can't be unboxed to a primitive, and all others get null.
         */
        private val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppRouter::class.java)) { _, method, args ->
            if (method.name == "setResult") results += args[0] to args[1]
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as AppRouter
        override val personsAndRoomsDependencies = object : Dependencies {
            override val personsAndRoomsInteractor = PersonsAndRoomsInteractorImpl()
            override val router = this@Host.router
        }
    }

    @Test
    fun addingAnAdultAndApplyingSendsTheChosenOptions() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Request code 7 with options whose first value, the adult count, is 1; one press of
        // increase should return the same code with it raised to 2 and the rest unchanged.
        val screen = PersonsAndRoomsFragment.newInstance(AppRouter.ActionRequest(7, HotelsSearchOptions(1, 0, 1)))
        // commitNow attaches the fragment synchronously so its views exist before the clicks.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        host.requireViewById<View>(R.id.adults_counter).requireViewById<View>(R.id.increase_button).performClick()
        host.requireViewById<View>(R.id.apply_button).performClick()

        assertEquals(listOf<Pair<Any?, Any?>>(7 to HotelsSearchOptions(2, 0, 1)), host.results)
    }
}
