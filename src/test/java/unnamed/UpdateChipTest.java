/*
 * Drives the update presenter taken from a freshly built app graph under Robolectric. Each test
 * saves a newer release manifest into the manager's repository and idles the main looper until the
 * manager's install state becomes Available. It then composes the presenter's top-bar slot inside
 * a ComposeView, and the first test also composes the event banner. Assertions read the drawn UI
 * through the semantics tree, using the texts and chip helpers, and read the manager's
 * install-state and event flows directly. The second test sets the install state by hand to step
 * the chip through downloading and downloaded, and a looper idle lets the composition catch up
 * after each change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The self-update's top-bar chip and banner from the graph's UpdatePresenter: an offered update shows "Update available"; a
 * press while the app may not install packages and no settings screen opens asks, in the banner, to allow it; the
 * banner's tap dismisses it. A download shows its percent with no action; a downloaded release offers its install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public final class UpdateChipTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void anOfferedUpdateShowsTheChipAndAPressWithoutInstallPermissionAsksToAllowIt() throws Exception {
        // Runs before the activity and graph are built, in both tests here, so whatever it sets up
        // holds for everything created afterwards.
        UiDispatcher.resume();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // A sideloaded install: no installer recorded.
        shadowOf(activity.getPackageManager()).setInstallSourceInfo(activity.getPackageName(), null, null);
        // The user has not allowed this app to install packages.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        // The presenter comes from this graph's provider, and the manager is its state field. The
        // presenter, the manager and the repository the test writes to therefore share one graph.
        AppGraphImpl graph = new AppGraphImpl(new NavInflater(activity.getApplication(), (short) 0));
        UpdatePresenter presenter = (UpdatePresenter) graph.thirdStartupDependencyProvider.get();
        UpdateManager manager = presenter.state;
        // The update check's store holds a newer release; the manager, observing it, offers it.
        UpdateManifest release = new UpdateManifest(1030001L, "1.3.1", "https://updates.example/a.apk",
                "0123456789abcdef".repeat(4), Collections.emptySet());
        // runBlocking bridges Java to the suspend save: the lambda receives the continuation c and
        // passes it as the last argument, which is how a Kotlin suspend function is called from
        // Java.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.repository.save(System.currentTimeMillis(), release, c));
        // Polls for up to 10 seconds, and each idle runs the queued main-looper tasks. If the
        // deadline passes, the loop simply ends and the Available assertion below fails instead of
        // the test hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!(manager.mutableInstallState.getValue() instanceof Available) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The chip's press (UpdateChipContent hands it to the manager), before the screen is drawn.
        manager.onChipClick();
        // One-element arrays let the composable lambda hand its results out, since a Java lambda
        // may only capture effectively final locals.
        TopBarTrailingSlot[] slot = new TopBarTrailingSlot[1];
        BannerEntry[] banner = new BannerEntry[1];
        ComposeView view = new ComposeView(activity);
        // A raw Function2 in the (composer, changed) shape. Composer.of wraps the raw composer for
        // the presenter's calls, while the slot's own content is invoked with the raw composer and
        // 0 for changed.
        Function2 content = (composer, changed) -> {
            Composer c = Composer.of(composer);
            slot[0] = presenter.topBarSlot(true, true, true, false, c, 0);
            banner[0] = presenter.eventBanner(c);
            // topBarSlot may return null, so the slot's content is drawn only when a slot exists.
            if (slot[0] != null) {
                slot[0].content.invoke(composer, 0);
            }
            return Unit.INSTANCE;
        };
        view.setContent((Function2) new DisplayCallback(1, true, content));
        activity.setContentView(view);
        // One idle lets the first composition run, so slot[0], banner[0] and the semantics tree
        // are filled before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();

        // The label is checked twice: first on the slot object, then in the text the chip actually
        // put into the semantics tree.
        assertEquals("Update available", slot[0].widestLabel);
        assertTrue(texts(view).toString(), texts(view).contains("Update available"));
        assertEquals("Allow this app to install updates", banner[0].message);
        // A press without install permission leaves the offer in place: the state is still
        // Available and no download has begun.
        assertTrue(manager.mutableInstallState.getValue() instanceof Available);
        // The banner's tap (LoadJob kind 15) dismisses the event it shows.
        banner[0].action.invoke();
        // Dismissal leaves the event flow at null rather than at another event.
        assertNull(manager.mutableEvents.getValue());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aDownloadShowsItsPercentWithoutAnActionAndADownloadedReleaseOffersItsInstall() throws Exception {
        UiDispatcher.resume();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        AppGraphImpl graph = new AppGraphImpl(new NavInflater(activity.getApplication(), (short) 0));
        UpdatePresenter presenter = (UpdatePresenter) graph.thirdStartupDependencyProvider.get();
        UpdateManager manager = presenter.state;
        UpdateManifest release = new UpdateManifest(1030001L, "1.3.1", "https://updates.example/a.apk",
                "0123456789abcdef".repeat(4), Collections.emptySet());
        shadowOf(activity.getPackageManager()).setInstallSourceInfo(activity.getPackageName(), null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.repository.save(System.currentTimeMillis(), release, c));
        long deadline = System.currentTimeMillis() + 10_000;
        // Same wait as in the first test: polls until the saved release is offered, for at most 10
        // seconds.
        while (!(manager.mutableInstallState.getValue() instanceof Available) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The offer's download runs (its progress is the manager's install state).
        manager.mutableInstallState.setValue(new DownloadingState(release, 42));
        ComposeView view = new ComposeView(activity);
        Function2 content = (composer, changed) -> {
            TopBarTrailingSlot slot = presenter.topBarSlot(true, true, true, false, Composer.of(composer), 0);
            if (slot != null) {
                slot.content.invoke(composer, 0);
            }
            return Unit.INSTANCE;
        };
        view.setContent((Function2) new DisplayCallback(1, true, content));
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        // The 42 from the DownloadingState set above comes out as the chip text "Downloading 42%".
        assertTrue(texts(view).toString(), texts(view).contains("Downloading 42%"));
        // getOrNull returns null when the key is absent, so this asserts the chip has no onClick
        // action while downloading.
        assertNull(SemanticsConfigurationKt.getOrNull(chip(view).getConfig(), SemanticsActions.INSTANCE.getOnClick()));
        // The state is replaced after the first composition, and the idle that follows lets the
        // slot recompose for the downloaded file.
        manager.mutableInstallState.setValue(new EventState(release, new File(activity.getCacheDir(), "a.apk")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(view).toString(), texts(view).contains("Install update"));
        // The click action's label is checked as well, so the chip must both show and announce
        // "Install update".
        assertEquals("Install update",
                SemanticsConfigurationKt.getOrNull(chip(view).getConfig(), SemanticsActions.INSTANCE.getOnClick()).getLabel());
    }

    /**
     * Walks the unmerged semantics tree (merging off, deactivated nodes skipped) for the node
     * tagged topBar.update. If there is none, it throws AssertionError, so a missing chip fails
     * with that message.
     */
    private static SemanticsNode chip(ComposeView view) {
        // After setContent and attachment, the ComposeView's first child is the Compose root.
        // Casting it to ViewRootForTest exposes its semantics owner.
        ViewRootForTest root = (ViewRootForTest) view.getChildAt(0);
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), false, true)) {
            if ("topBar.update".equals(SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getTestTag()))) {
                return node;
            }
        }
        throw new AssertionError("no update chip");
    }

    /**
     * Collects the text of every node in the unmerged tree, in tree order, flattening each node's
     * list of AnnotatedStrings. Nodes with no Text property add nothing, and repeated strings are
     * kept.
     */
    private static List<String> texts(ComposeView view) {
        List<String> texts = new ArrayList<>();
        ViewRootForTest root = (ViewRootForTest) view.getChildAt(0);
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), false, true)) {
            List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (shown != null) {
                for (AnnotatedString s : shown) {
                    texts.add(s.getText());
                }
            }
        }
        return texts;
    }
}
