/*
 * Both tests compose PairingScreen.welcomeScreen for a pairing in its WAITING state inside a
 * ComposeView set on a freshly built activity, then check what the composed UI exposes. The first
 * walks the semantics tree, gathering every shown text and test tag, and expects the address, the
 * code split into two halves of three, and a node tagged qrCode. The second puts the screen in a
 * group keyed on a snapshot state, so that flipping the state removes the screen from composition
 * while the view stays attached. It then checks that the host view's keep-screen-on flag goes from
 * set to cleared.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Welcome screen of a pairing under way shows the server's address and the code, with the QR card, and lets the screen
 * sleep once it leaves composition.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class WelcomeScreenTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void showsTheAddressAndTheCodeOfThePairing() {
        UiDispatcher.resume();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComposeView view = new ComposeView(activity);
        // The code K7M2QX must appear as "K7M 2QX", split after its third character; the first
        // string is the address, which must be shown exactly as given.
        ActivePairing pairing = new ActivePairing("http://192.168.1.20:8123", "K7M2QX", PairingStatus.WAITING, false,
                "http://192.168.1.20:8123/?code=K7M2QX");
        Supplier2 none = () -> Unit.INSTANCE;
        // The raw Function2 receives the composer as an Object, so it is cast before being handed
        // to the screen; the changed flags are always passed as 0.
        Function2 screen = (composer, changed) -> {
            PairingScreen.welcomeScreen(pairing, Clock.systemUTC(), none, IdentityModifier.INSTANCE, none, none, none, false, 0,
                    false, (Composer) composer, 0);
            return Unit.INSTANCE;
        };
        view.setContent((Function2) new DisplayCallback(1, true, screen));
        activity.setContentView(view);
        // Idling the main looper runs the pending composition, so the semantics tree exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        ViewRootForTest root = (ViewRootForTest) view.getChildAt(0);
        // Merging is off, so each text stays on its own node instead of being folded into a
        // parent's; deactivated nodes are skipped.
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), false, true)) {
            List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (shown != null) {
                for (AnnotatedString s : shown) {
                    texts.add(s.getText());
                }
            }
            String tag = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getTestTag());
            if (tag != null) {
                tags.add(tag);
            }
        }
        assertTrue(texts.toString(), texts.contains("http://192.168.1.20:8123"));
        assertTrue(texts.toString(), texts.contains("K7M 2QX"));
        assertTrue(tags.toString(), tags.contains("qrCode"));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void leavingCompositionLetsTheScreenSleep() {
        UiDispatcher.resume();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComposeView view = new ComposeView(activity);
        ActivePairing pairing = new ActivePairing("http://192.168.1.20:8123", "K7M2QX", PairingStatus.WAITING, false,
                "http://192.168.1.20:8123/?code=K7M2QX");
        Supplier2 none = () -> Unit.INSTANCE;
        // Under structural equality, setting true again would not recompose; only the switch to
        // false does.
        MutableState<Boolean> shown = SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());
        Function2 screen = (composer, changed) -> {
            // The screen leaves composition when shown turns false, as on navigating away; the view stays.
            ((Composer) composer).startReplaceGroup(shown.getValue() ? 1 : 2);
            if (shown.getValue()) {
                PairingScreen.welcomeScreen(pairing, Clock.systemUTC(), none, IdentityModifier.INSTANCE, none, none, none, false,
                        0, false, (Composer) composer, 0);
            }
            ((Composer) composer).end(false);
            return Unit.INSTANCE;
        };
        view.setContent((Function2) new DisplayCallback(1, true, screen));
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // The keep-screen-on flag is read on this child, the view root that Compose created inside
        // the ComposeView.
        View host = view.getChildAt(0);
        assertTrue(host.getKeepScreenOn());

        shown.setValue(false);
        // The state is written outside any snapshot, so the change must be announced before the
        // recomposer sees it.
        Snapshot.Companion.sendApplyNotifications();
        // One second of idling lets the recomposition and the screen's disposal run before the
        // flag is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(host.getKeepScreenOn());
    }
}
