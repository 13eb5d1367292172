/*
 * Media3 metadata entry holding a capture frame rate and a temporal layer count, with value
 * equality, hashing and a text form built from those two fields.
 */
package unnamed;

import androidx.media3.common.Metadata;

public final class SmtaCaptureConfig implements Metadata.Entry {
    public final float captureFrameRate;
    public final short temporalLayerCount;

    public SmtaCaptureConfig(final float captureFrameRate, final int temporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        // The count is narrowed to short, keeping the low 16 bits: 70000 becomes 4464.
        this.temporalLayerCount = (short)temporalLayerCount;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            final Class<? extends Object> class1 = o.getClass();
            if (SmtaCaptureConfig.class == class1) {
                final SmtaCaptureConfig smtaCaptureConfig = (SmtaCaptureConfig)o;
                // Floats compare with ==, so an instance with a NaN rate matches only itself,
                // through the identity check above.
                return this.captureFrameRate == smtaCaptureConfig.captureFrameRate && this.temporalLayerCount == smtaCaptureConfig.temporalLayerCount;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31 + this.temporalLayerCount;
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.temporalLayerCount;
    }
}
