package unnamed;

import androidx.compose.ui.focus.FocusRequester;

/**
 * A focus requester: wraps the served {@link FocusRequester}. DEFAULT and FALLBACK stand for the served
 * {@code FocusRequester.Default} (the default focus search), NONE and EMPTY for {@code FocusRequester.Cancel}
 * (focus does not move that way).
 */
public final class Border {
    public static final Border DEFAULT = new Border(FocusRequester.Companion.getDefault());
    public static final Border FALLBACK = DEFAULT;
    public static final Border NONE = new Border(FocusRequester.Companion.getCancel());
    public static final Border EMPTY = NONE;

    public final FocusRequester requester;

    public Border() {
        this(new FocusRequester());
    }

    public Border(FocusRequester requester) {
        this.requester = requester;
    }
}
