/*
 * A small mutable holder of a key and a flag; the final focusDirection byte records which
 * constructor made it (5, 4, or the value passed in), and toString gives a readable form only for
 * 3.
 */
package unnamed;

public final class Flagged {
    public final byte focusDirection;
    public Object key;
    public boolean leveled;

    public Flagged(Object key, boolean leveled, byte focusDirection) {
        this.focusDirection = focusDirection;
        this.key = key;
        this.leveled = leveled;
    }

    public Flagged(String s, boolean leveled) {
        this.focusDirection = 5;
        this.leveled = leveled;
        this.key = s;
    }

    public Flagged(byte focusDirection) {
        this.focusDirection = focusDirection;
    }

    public Flagged(boolean earlyStart, boolean coordinated, boolean startPaused) {
        this.focusDirection = 4;
        // leveled is true when any of the three flags is set.
        this.leveled = earlyStart || coordinated || startPaused;
    }

    @Override
    public final String toString() {
        byte kind = this.focusDirection;
        // For 3, a set flag prints FALL_THROUGH; otherwise the key's string form is printed, or
        // "null" for a null key.
        if (kind != 3) {
            return super.toString();
        }
        if (this.leveled) {
            return "FALL_THROUGH";
        }
        return String.valueOf(this.key);
    }
}
