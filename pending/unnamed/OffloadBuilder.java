/*
 * Collects three offload capability flags and turns them into an OffloadSupport. Format support is
 * the primary flag, and the other two are only accepted alongside it.
 */
package unnamed;

public final class OffloadBuilder {
    public boolean formatSupported;
    public boolean gaplessSupported;

    public boolean spatialSupported;

    public OffloadBuilder() {
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public OffloadBuilder(final int ignored) {
    }

    public final OffloadSupport build() {
        if (this.formatSupported) {
            return new OffloadSupport(this);
        }
        // Reached only when format support is false; a set secondary flag, e.g. gapless true with
        // format false, is reported through Preconditions3.illegalState, and if that call returns,
        // build yields null.
        if (this.gaplessSupported || this.spatialSupported) {
            Preconditions3.illegalState("Secondary offload attribute fields are true but primary isFormatSupported is false");
            return null;
        }
        // All three flags false: the support value is built from a builder with nothing set.
        return new OffloadSupport(this);
    }

    public final void setFormatSupported(final boolean formatSupported) {
        this.formatSupported = formatSupported;
    }

    public final void setGaplessSupported(final boolean gaplessSupported) {
        this.gaplessSupported = gaplessSupported;
    }

    public final void setSpatialSupported(final boolean spatialSupported) {
        this.spatialSupported = spatialSupported;
    }
}
