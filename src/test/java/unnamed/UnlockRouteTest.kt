/*
 * Hosts the unlock route and the trial-start route in a ComposeView inside a plain
 * ComponentActivity, on a landscape television configuration, backed by the SubscriptionManager
 * from a fresh AppGraphImpl. Each test first waits until the manager's state is EntitlementLocked
 * and checks the screen's title text. It then invokes the retry button's click action, found by
 * its test tag, and checks that the state is still locked and the screen unchanged. The helper
 * methods pump the main looper and read the semantics tree to find nodes and their text.
 */
package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The unlock and trial start routes over the graph's subscription manager: a TV without a licence is refused its trial
 * (no trial key is in the build, so no answer can verify), the unlock screen says its access has ended, and starting
 * the trial again, from either screen, is refused the same way: the gate stays shut.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w960dp-h540dp-land-television")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnlockRouteTest {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the dispatcher is
     * resumed before the activity below starts composing.
     */
    init { UiDispatcher.resume() }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * The test WorkManager is initialized as part of this field, before any test body asks the
     * graph for its subscription manager.
     */
    private val graph = AppGraphImpl(NavInflater(activity.application, 0))
        .also { WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext()) }

    @Test
    fun refusedTrialShowsTheEndedUnlockScreen() {
        val subscriptions = graph.subscriptionManager.get() as SubscriptionManager
        val view = ComposeView(activity)
        val content = UnlockRouteContent(subscriptions, Supplier2 { Unit })
        // The route content is called as a plain function with the composition's current composer.
        view.setContent { content.invoke(null, null, currentComposer, 0) }
        activity.setContentView(view)
        // Stops early once the state is locked; otherwise the wait gives up after 30 rounds of
        // about 100 ms each.
        settle { subscriptions.state.value === EntitlementLocked }
        assertTrue(texts(view).toString(), texts(view).contains(activity.getString(app.norverio.R.string.su_title_ended)))

        // single fails the test if the tag matches no node or more than one node.
        val retry = nodes(view).single { it.config.getOrNull(SemanticsProperties.TestTag) == "sideload_unlock.primary" }
        // The click action is invoked directly on the semantics node rather than through a touch
        // event.
        retry.config[SemanticsActions.OnClick].action!!.invoke()
        // A condition that is never true makes settle run all 30 rounds (about 3 s), giving the
        // refused retry time to finish before the assertions.
        settle { false }
        assertEquals(EntitlementLocked, subscriptions.state.value)
        assertFalse(subscriptions.state.value.isUnlocked())
        assertTrue(texts(view).contains(activity.getString(app.norverio.R.string.su_title_ended)))
    }

    @Test
    fun trialStartIsRefused() {
        val subscriptions = graph.subscriptionManager.get() as SubscriptionManager
        val view = ComposeView(activity)
        val content = TrialStartRouteContent(subscriptions, Supplier2 { Unit })
        view.setContent { content.invoke(null, null, currentComposer, 0) }
        activity.setContentView(view)
        settle { subscriptions.state.value === EntitlementLocked }
        assertTrue(texts(view).toString(), texts(view).contains(activity.getString(app.norverio.R.string.trial_start_title)))

        nodes(view).single { it.config.getOrNull(SemanticsProperties.TestTag) == "trial_start.retry" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle { false }
        assertEquals(EntitlementLocked, subscriptions.state.value)
        // The retry button is still present after the refusal, so the screen did not move on.
        assertTrue(nodes(view).any { it.config.getOrNull(SemanticsProperties.TestTag) == "trial_start.retry" })
    }

    /**
     * Each round drains the main looper, then checks done, then sleeps 100 ms. The final idle also
     * runs anything that was posted during the last check.
     */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 30) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Child 0 is the composition's root view; the tree is read unmerged, so text nodes inside
     * clickable parents are listed on their own.
     */
    private fun nodes(view: ComposeView): List<SemanticsNode> =
        (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true)

    /**
     * Nodes that carry no text contribute an empty list.
     */
    private fun texts(view: ComposeView): List<String> =
        nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
}
