/*
 * Renders ContentRenderer2 in a ComposeView under Robolectric with native graphics, then checks
 * both its semantics and its pixels. The composable is wrapped in a DisplayCallback and set as the
 * view's content. Once the main looper idles, the test gathers every semantics text and expects
 * the upper-cased form. It then draws the view into a bitmap and counts the non-zero pixels.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app's text composable, as its restart block runs it, drawn in a ComposeView with native graphics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class ContentRenderer2Test {
    private static final long BLACK = 0xFF00000000000000L;

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void showsTheTextUppercasedAsItsRoleSays() {
        UiDispatcher.resume();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComposeView view = new ComposeView(activity);
        TypeRole role = new TypeRole(new MinSize(TextStyle.Companion.getDefault()), PackedConfig.UNSPECIFIED, 1, true);
        // Defaults 0x78: modifier, line limit and the two trailing parameters take their defaults.
        ContentRenderer2 text = new ContentRenderer2("Live now", role, BLACK, null, 0, null, 0, 0, 0x78);
        view.setContent((Function2) new DisplayCallback(1, true, text));
        activity.setContentView(view);
        // Idling the main looper runs the posted composition and layout before the semantics reads
        // and the bitmap sized from the view.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        ViewRootForTest root = (ViewRootForTest) view.getChildAt(0);
        // Collects text from every node, so the check holds wherever in the tree the text ends up.
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), false, true)) {
            List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (shown != null) {
                for (AnnotatedString s : shown) {
                    texts.add(s.getText());
                }
            }
        }
        // The collected list is the failure message, so a failure shows what was found.
        assertTrue(texts.toString(), texts.contains("LIVE NOW"));

        // A new ARGB_8888 bitmap starts fully transparent, so any non-zero pixel came from the
        // draw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int drawn = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    drawn++;
                }
            }
        }
        assertTrue("the text drew no pixel", drawn > 0);
    }
}
