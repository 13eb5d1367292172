package unnamed;

import android.content.Context;

/**
 * Holds a context for what is built from it (Hilt's ApplicationContextModule when the singleton
 * component is made from the application).
 */
public final class NavInflater {
    public final Context context;
    public final short kind;

    public NavInflater(Context context, short kind) {
        this.context = context;
        this.kind = kind;
    }
}
