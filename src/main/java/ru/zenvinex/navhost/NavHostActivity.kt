/*
 * Hosts a single screen or a flow inside one fragment container and connects it to navigation. The
 * dependency component is built lazily on first use from whichever of the activity or the
 * application provides it. That component serves as both NavigationComponent and FlowComponent.
 * onCreate sets the layout, builds the navigator from the component's dependencies and, on a fresh
 * start, adds the fragment chosen by the Screen that createIntent stored in the launching intent.
 * The navigator is registered with navigatorHolder only between onResume and onPause, and the
 * session is cleared once the activity is finishing.
 */
package ru.zenvinex.navhost

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import appnavigator.NavHostNavigator
import base.BaseActivity
import di.ComponentHolder
import flow.FlowComponent
import flow.FlowFragment
import fragmentnavigation.BackPressHandler
import javax.inject.Inject
import navhostresources.R
import navigation.NavigationComponent
import routing.Navigator
import routing.NavigatorHolder
import ru.zenvinex.core.android.views.NoInternetView
import ru.zenvinex.core.main.utils.find
import session.SessionHolder
import singlescreen.SingleFragment
import viewutils.setStatusBarVisible
import viewutils.setupWindow

class NavHostActivity : BaseActivity(), NavigationComponent.Provider, FlowComponent.Provider {

    /**
     * The view is looked up on first use, so the first show or hide call must come after
     * setContentView in onCreate, because the view belongs to that layout.
     */
    private val noInternetBlockProvider = lazy { findNoInternetBlock(this) }
    private val navComponentProvider = lazy { buildNavComponent(this) }
    private val navComponent get() = navComponentProvider.value
    private val noInternetBlock get() = noInternetBlockProvider.value
    private lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    // The provider must be the activity itself or the application; the component holder is then looked up from it
    private fun buildNavComponent(activity: Activity): NavComponent {
        val context: Context = when {
            activity is NavHostComponent.Provider -> activity
            activity.applicationContext is NavHostComponent.Provider -> activity.applicationContext
            else -> throw IllegalStateException("Can not find suitable dagger provider for $activity")
        }
        // The holder found from the chosen context is cast to NavHostComponent.Provider, so if it
        // does not implement that interface a ClassCastException is thrown.
        val navHostComponent = (find<ComponentHolder>(context) as NavHostComponent.Provider).navHostComponent()
        return NavComponent.create(navHostComponent)
    }

    private fun findNoInternetBlock(activity: Activity): NoInternetView =
        activity.findViewById<NoInternetView>(R.id.noInternetBlock)

    override fun bindNavigation() {
        navComponent.bind(this)
    }

    override fun showNoInternet() {
        noInternetBlock.visibility = View.VISIBLE
    }

    override fun hideNoInternet() {
        noInternetBlock.visibility = View.GONE
    }

    override val navigationComponent: NavigationComponent
        get() = navComponent

    override val flowComponent: FlowComponent
        get() = navComponent

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        val backPressHandler = fragment as? BackPressHandler
        // The container fragment receives the back press only if it implements BackPressHandler
        // and reports that it handles back; in every other case the default behaviour runs.
        if (backPressHandler != null && backPressHandler.handlesBack()) {
            backPressHandler.onBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow(this)
        setStatusBarVisible(this, false)

        setContentView(R.layout.activity_nav_host)

        val dependencies = navComponent.provideNavigationDependencies()
        navigator = NavHostNavigator(
            dependencies,
            this,
            supportFragmentManager,
            R.id.container,
            savedInstanceState,
            navigatorConfig()
        )

        // On recreation the fragment manager restores the container fragment itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, createScreenFragment())
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change also destroys the activity without finishing it, so the session
        // is cleared only on a real finish.
        if (isFinishing) {
            SessionHolder.clear()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button closes this activity directly and consumes the event.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> Unit
        }
        return super.onOptionsItemSelected(item)
    }

    private fun readScreen(): Screen {
        return Screen.fromIntent(intent)
    }

    private fun createScreenFragment(): Fragment {
        // readScreen parses the Screen that createIntent wrote with putInto. A Single becomes a
        // SingleFragment by name, and a Flow becomes a FlowFragment with its arguments.
        return when (val screen = readScreen()) {
            is Screen.Single -> SingleFragment(screen.singleName)
            is Screen.Flow -> FlowFragment.create(screen.flowName, screen.flowArgs)
        }
    }

    override fun onPause() {
        // The navigator is removed before super.onPause and set before super.onResume, so it stays
        // registered only while this activity is resumed.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        navigatorHolder.setNavigator(navigator)
        super.onResume()
    }

    companion object IntentFactory {
        fun createIntent(context: Context, screen: Screen): Intent {
            val intent = Intent(context, NavHostActivity::class.java)
            screen.putInto(intent)
            return intent
        }
    }
}
