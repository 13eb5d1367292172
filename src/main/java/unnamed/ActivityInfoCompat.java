package unnamed;

import androidx.compose.ui.focus.FocusRequester;

/** A focus requester: a thin wrapper of Compose's {@link FocusRequester}; {@link #NONE} requests nothing. */
public final class ActivityInfoCompat {
    public static final ActivityInfoCompat NONE = new ActivityInfoCompat(FocusRequester.Companion.getDefault());

    public final FocusRequester requester;

    public ActivityInfoCompat() {
        this(new FocusRequester());
    }

    public ActivityInfoCompat(FocusRequester requester) {
        this.requester = requester;
    }

}
