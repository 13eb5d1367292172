/*
 * Size limits for XMLTV input in which only maxBytes varies. The other limits are fixed numbers
 * that appear only in hashCode and toString, and the constructor rejects a maxBytes that is not
 * positive.
 */
package unnamed;

public final class XmltvLimits {
    public final long maxBytes;

    public XmltvLimits(long maxBytes, int defaultMask) {
        // Bit 2 of the mask selects the default value for maxBytes.
        if ((defaultMask & 2) != 0) {
            // 4294967296 is 2^32, so with mask value 2 the given maxBytes is ignored. For example,
            // maxBytes 0 with mask 2 stores 2^32 and passes the check.
            maxBytes = 4294967296L;
        }
        this.maxBytes = maxBytes;
        // The check runs after the default is applied, so only a caller-supplied zero or negative
        // value fails.
        if (maxBytes <= 0L) {
            RadioKt.throwIllegalArgumentException("Failed requirement.");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof XmltvLimits) {
            XmltvLimits xmltvLimits = (XmltvLimits) other;
            if (this.maxBytes == xmltvLimits.maxBytes) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 32505856 is 1048576 times 31, so the hash folds maxRunBytes, maxBytes and the fixed
        // limits in toString's order. Only maxBytes changes it, which matches equals.
        return (((((Long.hashCode(this.maxBytes) + 32505856) * 31 + 160) * 31 + 8) * 31 + 67108864) * 31 + 100) * 31 + 16384;
    }

    @Override
    public final String toString() {
        return HashUtils.concatLong(this.maxBytes, "XmltvLimits(maxRunBytes=1048576, maxBytes=",
                ", maxTitleChars=160, maxDisplayNames=8, gzipRatioAfterBytes=67108864, maxGzipRatio=100, maxTagBytes=16384)");
    }
}
