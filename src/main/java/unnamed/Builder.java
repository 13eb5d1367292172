package unnamed;

import androidx.compose.ui.focus.FocusProperties;

/**
 * The scope a focus-properties block fills: a wrapper of Compose's served {@link FocusProperties}.
 * Each setter hands on to the served property; top and bottom are its up and down, and enabled and
 * focusable are its canFocus.
 */
public final class Builder {
    public final FocusProperties properties;

    public Builder(FocusProperties properties) {
        this.properties = properties;
    }

    public void setCanFocus(boolean canFocus) {
        properties.setCanFocus(canFocus);
    }

    public void setEnabled(boolean enabled) {
        setCanFocus(enabled);
    }

    public void setFocusable(boolean focusable) {
        setCanFocus(focusable);
    }

    public void setUp(Deferred2 target) {
        properties.setUp(target.real);
    }

    public void setTop(Deferred2 target) {
        setUp(target);
    }

    public void setDown(Deferred2 target) {
        properties.setDown(target.real);
    }

    public void setBottom(Deferred2 target) {
        setDown(target);
    }

    public void setLeft(Deferred2 target) {
        properties.setLeft(target.real);
    }

    public void setRight(Deferred2 target) {
        properties.setRight(target.real);
    }

    public void setStart(Deferred2 target) {
        properties.setStart(target.real);
    }

    public void setEnd(Deferred2 target) {
        properties.setEnd(target.real);
    }

    /** Left and right together. */
    public void setHorizontal(Deferred2 target) {
        setLeft(target);
        setRight(target);
    }

    /** Up and down together. */
    public void setVertical(Deferred2 target) {
        setUp(target);
        setDown(target);
    }
}
