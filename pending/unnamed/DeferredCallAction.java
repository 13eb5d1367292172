/*
 * Two-argument callback that, for every mode value, casts the first argument to a Composer and
 * passes the stored source, time, scale range and tag to ImportHelpers.waitingDots together with a
 * packed flag value. The second argument is never read.
 */
package unnamed;

public final class DeferredCallAction implements SuspendFunction2 {
    public final byte mode;
    public final Combinable source;
    public final long time;
    public final float scaleStart;
    public final float scaleEnd;
    public final String tag;

    public DeferredCallAction(Combinable source, long time, float scaleStart, float scaleEnd, String tag, int i, byte mode) {
        this.mode = mode;
        this.source = source;
        this.time = time;
        this.scaleStart = scaleStart;
        this.scaleEnd = scaleEnd;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        byte mode = this.mode;
        // The unit value is the only result, so callers get nothing back from invoke.
        Object result = UnitValue.INSTANCE;

        switch (mode) {
            case 0: {
                Composer composer = (Composer)param1;
                // The flag value comes from ChangeFlags.packedKey and is passed through unchanged
                // as the final argument.
                int param2_num = ChangeFlags.packedKey(24577);

                ImportHelpers.waitingDots(this.source, this.time, this.scaleStart, this.scaleEnd, this.tag, composer, param2_num);
                return result;
            }
            default: {
                Composer composer = (Composer)param1;
                int param2_num = ChangeFlags.packedKey(24577);

                ImportHelpers.waitingDots(this.source, this.time, this.scaleStart, this.scaleEnd, this.tag, composer, param2_num);
                return result;
            }
        }
    }
}
