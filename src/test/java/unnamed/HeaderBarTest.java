/*
 * Composes the header bar inside a ComposeView hosted by a Robolectric activity, then checks it
 * two ways. First, the unmerged semantics tree must expose the four strings passed in. Second, the
 * view is drawn into an ARGB bitmap with native graphics, and its pixels must include some light
 * ones (the text) and a majority of opaque dark ones (the background).
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The screen header, drawn in a ComposeView of an activity with native graphics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class HeaderBarTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void showsTitleSubtitleAndClockInLightTextOnTheDarkBackground() {
        UiDispatcher.resume();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComposeView view = new ComposeView(activity);
        // A content lambda that emits nothing, so only the header's own parts appear in the tree
        // and the drawing.
        DisplayCallback noActions = new DisplayCallback(2, true, (Function3) (scope, composer, changed) -> Unit.INSTANCE);
        // Defaults 0x3a0: no back action (the brand mark shows), one subtitle line, no subtitle callbacks.
        Function2 header = (composer, changed) -> {
            HeaderBarKt.showHeaderBar("Settings", "Playlists and guide", "Wed 16 Dec", "17:05", IdentityModifier.INSTANCE,
                    null, new SetupPageTags(15, null, null, null, null), 0, null, null, noActions, (Composer) composer, 0, 0x3a0);
            return Unit.INSTANCE;
        };
        view.setContent((Function2) new DisplayCallback(1, true, header));
        activity.setContentView(view);
        // Runs the pending main-looper work so composition and layout finish before the semantics
        // tree and the view size are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        // The ComposeView's first child is the Compose root; as a ViewRootForTest it exposes the
        // semantics owner.
        ViewRootForTest root = (ViewRootForTest) view.getChildAt(0);
        // Merging is off, so each text keeps its own node, and deactivated nodes are skipped.
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), false, true)) {
            // Nodes without a Text property give null and add nothing.
            List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (shown != null) {
                for (AnnotatedString s : shown) {
                    texts.add(s.getText());
                }
            }
        }
        // containsAll ignores order and any extra texts; the message lists what was actually
        // found.
        assertTrue(texts.toString(), texts.containsAll(List.of("Settings", "Playlists and guide", "Wed 16 Dec", "17:05")));

        // The size comes from the laid-out view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int light = 0;
        int dark = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Only the red channel is tested, so any pixel whose red is above 0xC0 counts as
                // light.
                if (Color.red(pixel) > 0xC0) {
                    light++;
                } else if (Color.alpha(pixel) == 0xFF && Color.red(pixel) < 0x30) {
                    dark++;
                }
            }
        }
        assertTrue("no text drew: " + light, light > 0);
        // More than half the pixels must be dark. For example, a 1000 by 100 bitmap needs over
        // 50,000 dark pixels, using integer division.
        assertTrue("no background drew: " + dark, dark > bitmap.getWidth() * bitmap.getHeight() / 2);
    }
}
