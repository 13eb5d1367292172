package unnamed;

import android.view.ViewGroup;

/** The layout parameters an activity gives the compose view it sets as its content: wrap content both ways. */
public final class w81 {
    public static final ViewGroup.LayoutParams a = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private w81() {}
}
