/*
 * Renders one selected tab through StatusBanner.showBanner in a ComposeView that is set as an
 * activity's content, then checks it three ways. It reads the semantics tree for the title text,
 * the content description and the selected flag. It invokes the tab node's click action and counts
 * the calls. It draws the view into a bitmap and looks for bright pixels. The main looper is idled
 * after the content is set, so composition and layout are done before the tree or the view size is
 * read, and native graphics lets the bitmap draw produce real pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A home tab (StatusBanner.showBanner), drawn in a ComposeView of an activity with native graphics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class RailTabTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void selectedTabShowsItsTitleIsMarkedSelectedAndItsClickRunsItsAction() {
        UiDispatcher.resume();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComposeView view = new ComposeView(activity);
        // A black background makes the pixel scan meaningful: black has a red channel of 0, so any
        // pixel whose red is above 0xC0 must come from something drawn on top of it.
        view.setBackgroundColor(Color.BLACK);
        AtomicInteger clicks = new AtomicInteger();
        // Each call of this lambda adds one to clicks, so the click check can tell "not called"
        // from "called once" from "called twice".
        Supplier2 onClick = () -> {
            clicks.incrementAndGet();
            return Unit.INSTANCE;
        };
        // Defaults 0x1e0: no long-click action, its own interaction source, the local's visibility, no icon.
        Function2 tab = (composer, changed) -> {
            // The true here is read back later as the node's selected flag, and "Live TV tab"
            // comes back as its content description, while "Live TV" must appear among the shown
            // texts.
            StatusBanner.showBanner("Live TV", true, onClick, IdentityModifier.INSTANCE, "Live TV tab", null, null,
                    false, null, (Composer) composer, 0, 0x1e0);
            return Unit.INSTANCE;
        };
        view.setContent((Function2) new DisplayCallback(1, true, tab));
        activity.setContentView(view);
        // Idling the main looper runs the pending composition and layout; without it the semantics
        // tree can be empty and the view's size 0, and createBitmap rejects a zero width or
        // height.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        SemanticsNode tabNode = null;
        // The ComposeView's first child hosts the composition and implements ViewRootForTest,
        // which gives access to the semantics owner.
        ViewRootForTest root = (ViewRootForTest) view.getChildAt(0);
        // Walks the merged semantics tree and collects every Text entry, so the title check holds
        // whichever node ends up carrying the text.
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
            List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (shown != null) {
                for (AnnotatedString s : shown) {
                    texts.add(s.getText());
                }
            }
            // If several nodes have a click action, the last one visited is kept; if none has one,
            // tabNode stays null and the test stops with a NullPointerException at the
            // content-description check.
            if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
                tabNode = node;
            }
        }
        assertTrue(texts.toString(), texts.contains("Live TV"));
        assertEquals(List.of("Live TV tab"), SemanticsConfigurationKt.getOrNull(tabNode.getConfig(), SemanticsProperties.INSTANCE.getContentDescription()));
        assertEquals(Boolean.TRUE, SemanticsConfigurationKt.getOrNull(tabNode.getConfig(), SemanticsProperties.INSTANCE.getSelected()));
        ((Function0) ((AccessibilityAction) tabNode.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction()).invoke();
        assertEquals(1, clicks.get());

        // Sized from the laid-out view, so the scan covers exactly what the view draws, background
        // included.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int light = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // With a threshold of 0xC0 (192) against a background red of 0, each pixel counted
                // was lightened by drawing over the background; a count above zero is taken as the
                // title having been drawn.
                if (Color.red(bitmap.getPixel(x, y)) > 0xC0) {
                    light++;
                }
            }
        }
        assertTrue("no title drew", light > 0);
    }
}
