/*
 * Robolectric tests for three library pieces the app bundles. The first is an analytics connector
 * that passes logged events to the listener registered for their origin and keeps user properties.
 * The second is a user-agent component that joins the name/version pairs found in a component
 * runtime. The third is a main-handler factory that builds an asynchronous handler and a
 * main-looper coroutine dispatcher.
 */
package com.caltario.wifi

import android.content.Context
import android.os.Looper
import analytics.connector.AnalyticsConnectorImpl
import app.main.MainHandlerFactory
import app.versioning.ComponentBuilders
import app.versioning.UserAgentProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.events.Subscriber
import com.google.firebase.platforminfo.UserAgentPublisher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun connectorPassesLoggedEventsToTheOriginsListenerAndKeepsUserProperties() {
        // Clears FirebaseApp instances left by earlier tests, because initializeApp throws if a
        // default app already exists.
        FirebaseApp.clearInstancesForTest()
        val app = FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setApiKey("key").setProjectId("local").build())
        val connector = AnalyticsConnectorImpl.getInstance(app, context, app.get(Subscriber::class.java))
        val seen = mutableListOf<String?>()
        // The listener hears only the event names registered for origin "fiam". Each call carries
        // the event name under the "events" extra.
        connector.registerAnalyticsConnectorListener("fiam") { _, extras -> seen.add(extras?.getString("events")) }!!
            .registerEventNames(setOf("campaign_shown"))
        connector.logEvent("fiam", "campaign_shown", null)
        // Exactly one callback arrived, for the one registered event.
        assertEquals(listOf("campaign_shown"), seen)

        connector.setUserProperty("fiam", "tier", "gold")
        assertEquals("gold", connector.getUserProperties(false)["tier"])
    }

    @Test
    fun userAgentListsTheContainersLibraryVersions() {
        // Runnable::run makes the container start components on the calling thread. There are no
        // registrars, so only the components listed here exist.
        val container = ComponentRuntime(Runnable::run, emptyList<ComponentRegistrar>(),
            Component.of(context, Context::class.java),
            ComponentBuilders.buildComponent("wifi-tools", "1.0"),
            ComponentBuilders.buildProvidedComponent("package") { (it as Context).packageName },
            UserAgentProvider.component())

        val userAgent = container.get(UserAgentPublisher::class.java).userAgent
        // The user agent is a space-separated list of name/version pairs whose order is not fixed,
        // so it is compared as a set.
        assertEquals(setOf("wifi-tools/1.0", "package/${context.packageName}"), userAgent.split(' ').toSet())
    }

    @Test
    fun asyncHandlerRunsWhatIsPostedAndMainDispatcherRunsOnTheMainLooper() {
        val main = Looper.getMainLooper()
        // The true argument asks for an asynchronous handler, which the isAsynchronous check
        // confirms on the message it sends.
        val handler = MainHandlerFactory.createHandler(main, true)
        var ranOn: Looper? = null
        val message = android.os.Message.obtain(handler) { ranOn = Looper.myLooper() }
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)
        var dispatchedOn: Looper? = null
        CoroutineScope(MainHandlerFactory.dispatcher!!).launch { dispatchedOn = Looper.myLooper() }
        // One idle runs both the posted message and the launched coroutine, and both must have run
        // on the main looper.
        shadowOf(main).idle()
        assertSame(main, ranOn)
        assertSame(main, dispatchedOn)
    }
}
