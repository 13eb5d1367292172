/*
 * Immutable value describing one freeze: its cause, window, position, samples fed, dropped count
 * and an optional byte count. equals and hashCode use all six fields in the same order, and
 * toString prints them labelled under the name Freeze.
 */
package unnamed;

public final class FreezeEvent {
    public final FreezeCause cause;
    public final long windowMs;
    public final long positionMs;
    public final long samplesFed;
    public final long dropped;
    public final Long bytes;

    @Override
    public final boolean equals(Object other) {
        if ((this == other) != false)
            return true;
        if (other instanceof FreezeEvent) {
            // Every field is checked even after a mismatch, and cause is compared by reference.
            boolean same = true;
            FreezeEvent event = (FreezeEvent) other;
            if (cause != event.cause)
                same = false;
            if (windowMs != event.windowMs)
                same = false;
            if (positionMs != event.positionMs)
                same = false;
            if (samplesFed != event.samplesFed)
                same = false;
            if (dropped != event.dropped)
                same = false;
            if (ObjectsUtil.equal(bytes, event.bytes) == false)
                same = false;
            return same;
        }

        else
            return false;
    }

    public FreezeEvent(FreezeCause acause, long awindowMs, long apositionMs, long asamplesFed, long adropped,
            Long abytes) {

        cause = acause;

        windowMs = awindowMs;

        positionMs = apositionMs;

        samplesFed = asamplesFed;

        dropped = adropped;

        bytes = abytes;
    }

    @Override
    public final int hashCode() {
        // cause must be non-null here, while a null bytes adds 0. Each long is folded in through
        // HashUtils.combine with 31 passed as the multiplier.
        int hashCode = cause.hashCode();
        int hash = hashCode * 31;
        hash = HashUtils.combine(hash, 31, windowMs);
        hash = HashUtils.combine(hash, 31, positionMs);
        hash = HashUtils.combine(hash, 31, samplesFed);
        hash = HashUtils.combine(hash, 31, dropped);
        int hashCode1 = bytes == null ? 0 : bytes.hashCode();

        return hash + hashCode1;

    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Freeze(cause=");
        builder.append(cause);
        builder.append(", windowMs=");
        builder.append(windowMs);
        // HashUtils.appendLong writes the first label, the value and the following label, which is
        // why samplesFed and bytes are appended without labels of their own.
        HashUtils.appendLong(builder, ", positionMs=", positionMs, ", samplesFed=");
        builder.append(samplesFed);
        HashUtils.appendLong(builder, ", dropped=", dropped, ", bytes=");
        builder.append(bytes);
        builder.append(")");
        return builder.toString();
    }
}
