package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/** A node's semantics receiver: wraps the served {@link SemanticsPropertyReceiver} and hands every property on to it. */
public final class Builder2 implements SemanticsPropertyReceiver {
    public final SemanticsPropertyReceiver receiver;

    public Builder2(SemanticsPropertyReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final <T> void set(SemanticsPropertyKey<T> key, T value) {
        receiver.set(key, value);
    }

    public final <T> void put(SemanticsPropertyKey<T> key, T value) {
        receiver.set(key, value);
    }

    public final <T> void add(SemanticsPropertyKey<T> key, T value) {
        receiver.set(key, value);
    }
}
