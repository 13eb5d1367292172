/*
 * Applies the stored float to the consumed object, which must be a dz6 or a ClassCastException is
 * thrown: mode 0 calls its c method, and any other mode value calls q.
 */
package unnamed;

/// Utility consumer that applies float setter updates.
public final class FloatSetterConsumer implements sd1 {
    public final byte mode;
    public final float value;

    public FloatSetterConsumer(float value, byte mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                ((dz6) obj).c(this.value);
                break;
            default:
                ((dz6) obj).q(this.value);
                break;
        }
    }
}
