/*
 * Answers a yes/no question about a value and its maximum, chosen by the mode byte given at
 * construction, and returns the answer as a boxed Boolean.
 */
package unnamed;

public final class ComparisonTask implements Supplier2 {
    public final byte mode;
    public final ProgressPair pair;

    public ComparisonTask(ProgressPair progressPair, byte b) {
        this.mode = b;
        this.pair = progressPair;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        boolean z = false;
        ProgressPair progressPair = this.pair;
        switch (mode) {
            case 0:
                // Mode 0 gives true while the value is still below its maximum, e.g. 0.4 against
                // 1.0 gives true and 1.0 against 1.0 gives false.
                if (progressPair.value.getFloatValue() < progressPair.maxValue.getFloatValue()) {
                    z = true;
                }
                break;
            // Any other mode gives true once the value is above zero, so exactly 0.0 gives false.
            default:
                if (progressPair.value.getFloatValue() > 0.0f) {
                    z = true;
                }
                break;
        }
        return Boolean.valueOf(z);
    }
}
