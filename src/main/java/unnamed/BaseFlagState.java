package unnamed;

import android.os.Bundle;

/**
 * A media rating value that can be stored in a Bundle; each kind writes its type under
 * {@link #KEY_TYPE} next to its own fields.
 */
public abstract class BaseFlagState {
    /** The bundle key of the rating type. */
    public static final String KEY_TYPE = "0";
    public static final String typeKey = KEY_TYPE;

    /** Whether a rating value is set. */
    public abstract boolean hasValue();

    public abstract Bundle toBundle();
}
