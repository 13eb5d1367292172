/*
 * Immutable result of a streams load: the number of streams, the number dropped, and the stop
 * reason. It has value equality over all three fields and a matching hash.
 */
package unnamed;

public final class XtreamStreamsResult {
    public final StopReason2 end;
    public final int streams;
    public final int dropped;

    public XtreamStreamsResult(int streams, int dropped, StopReason2 end) {
        this.streams = streams;
        this.dropped = dropped;
        this.end = end;
    }

    public final StopReason2 getEnd() {
        return this.end;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof XtreamStreamsResult) {
                XtreamStreamsResult xtreamStreamsResult = (XtreamStreamsResult)object;
                if (this.streams != xtreamStreamsResult.streams) return false;
                if (this.dropped != xtreamStreamsResult.dropped) return false;
                // Stop reasons are compared with ==, so two results match only when they hold the
                // very same reason instance.
                if (this.end == xtreamStreamsResult.end) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n = Integer.hashCode(this.streams) * 31;
        // The hash of streams and dropped goes through CaseUtils.combineHash, then end's hash is
        // added, so a null end throws NullPointerException here.
        int n2 = CaseUtils.combineHash(this.dropped, n, 31);
        return this.end.hashCode() + n2;
    }

    @Override
    public final String toString() {
        // Produces XtreamStreamsResult(streams=..., dropped=..., end=...) with the three field
        // values in order.
        return CaseUtils.concat("XtreamStreamsResult(streams=", this.streams, ", dropped=", this.dropped, ", end=")
                .append(this.end).append(")").toString();
    }
}
