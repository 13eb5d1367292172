/*
 * Base for intrinsic-size calculators that refuse intrinsic measurement: each of the four width
 * and height queries throws IllegalStateException carrying the constructor's message. The methods
 * are final, so subclasses can't change this, and a null message throws NullPointerException
 * instead.
 */
package unnamed;

import java.util.List;

public abstract class UnsupportedRenderer implements IntrinsicSizeCalculator {
    public final String message;

    public UnsupportedRenderer(String str) {
        this.message = str;
    }

    @Override
    public final int minIntrinsicWidth(SizingScope sizingScope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int maxIntrinsicWidth(SizingScope sizingScope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int minIntrinsicHeight(SizingScope sizingScope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int maxIntrinsicHeight(SizingScope sizingScope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }
}
