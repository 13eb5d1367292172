package unnamed;

import androidx.compose.foundation.layout.Arrangement;

/** Compose foundation's arrangements under the short names of the compiled rows and columns. */
public final class gv {
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();

    private gv() {
    }
}
