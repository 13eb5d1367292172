/*
 * Supplies a size-dependent spec chosen by kind: kind 0 uses FIRST_SPEC, kinds 1 and 2 both use
 * SHARED_SPEC, and any other kind uses DEFAULT_SPEC. Each call reads the source's current size
 * again, so the result follows size changes between calls.
 */
package unnamed;

import java.util.List;

public final class EasingValueProvider implements Supplier2 {

    /**
     * Selects the spec; the values 1 and 2 behave identically.
     */
    public final byte kind;
    public final SizeSource source;

    public EasingValueProvider(final SizeSource source, final byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final List all = SizeSpecs.ALL;
                SizeSource source = this.source;
                float size = source.currentSize();
                ScaledSpec spec = SizeSpecs.FIRST_SPEC;
                // Below the spec's threshold the result is the spec scaled to the current size,
                // and at or above it the spec itself. For example, with a threshold of 600, a size
                // of 400 yields scaledTo(400) while 720 returns the spec unchanged.
                if (size < spec.threshold) {
                    return spec.scaledTo(size);
                }
                return spec;
            }
            case 1: {
                float base = SizeConstants.BASE;
                float size = this.source.currentSize();
                ScaledSpec spec = SizeSpecs.SHARED_SPEC;
                if (size < spec.threshold) {
                    return spec.scaledTo(size);
                }
                return spec;
            }
            case 2: {
                float base = SizeConstants.BASE;
                float size = this.source.currentSize();
                ScaledSpec spec = SizeSpecs.SHARED_SPEC;
                if (size < spec.threshold) {
                    return spec.scaledTo(size);
                }
                return spec;
            }
            default: {
                List all = SizeSpecs.ALL;
                SizeSource source = this.source;
                float size = source.currentSize();
                ScaledSpec spec = SizeSpecs.DEFAULT_SPEC;
                if (size < spec.threshold) {
                    return spec.scaledTo(size);
                }
                return spec;
            }
        }
    }
}
