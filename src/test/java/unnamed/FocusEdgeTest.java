/*
 * Checks which focus edges FlagVisitorAction sets when it is invoked on a Builder around a
 * recording FocusProperties. The requesters of the two Deferred2 objects fill start and down, and
 * up and end are set to Cancel, so the D-pad stops at those edges.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusRequester;
import org.junit.Test;

public class FocusEdgeTest {

    /** The focus properties a focus block fills, as the runtime hands them over. */
    private static final class Properties implements FocusProperties {
        /**
         * The defaults match an untouched block: focusable, with every direction on Default.
         * Asserting canFocus true therefore only shows the action did not clear it, and any
         * direction the action left alone would still read Default and fail below.
         */
        boolean canFocus = true;
        FocusRequester up = FocusRequester.Companion.getDefault();
        FocusRequester down = FocusRequester.Companion.getDefault();
        FocusRequester start = FocusRequester.Companion.getDefault();
        FocusRequester end = FocusRequester.Companion.getDefault();

        @Override public boolean getCanFocus() { return canFocus; }
        @Override public void setCanFocus(boolean value) { canFocus = value; }
        @Override public FocusRequester getUp() { return up; }
        @Override public void setUp(FocusRequester value) { up = value; }
        @Override public FocusRequester getDown() { return down; }
        @Override public void setDown(FocusRequester value) { down = value; }
        @Override public FocusRequester getStart() { return start; }
        @Override public void setStart(FocusRequester value) { start = value; }
        @Override public FocusRequester getEnd() { return end; }
        @Override public void setEnd(FocusRequester value) { end = value; }
    }

    @Test
    public void theEdgesAFocusBlockClosesStopTheDpad() {
        Deferred2 first = new Deferred2();
        Deferred2 second = new Deferred2();
        Properties properties = new Properties();

        // The flag false and the zero byte are passed as they stand; the action writes through the
        // Builder into properties.
        new FlagVisitorAction(false, first, second, (byte) 0).invoke(new Builder(properties));

        assertTrue(properties.canFocus);
        assertSame(first.real, properties.start);
        assertSame(second.real, properties.down);
        assertSame(FocusRequester.Companion.getCancel(), properties.up);
        assertSame(FocusRequester.Companion.getCancel(), properties.end);
    }
}
