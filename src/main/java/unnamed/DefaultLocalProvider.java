/*
 * Turns the byte kind given at construction into a value on each invoke call through one switch.
 * Some kinds give fixed values such as null, true, false or the Unit instance, some build a new
 * object or read the clock every time, and the rest throw IllegalArgumentException.
 */
package unnamed;

import kotlin.Unit;

/**
 * Supplies a default value chosen by kind; each kind code has its own case.
 * Kinds 12, 14, 16, 18-20, 23-28 and the default are split off into DefaultLocalProviderCases (pending/).
 */
public final class DefaultLocalProvider implements Supplier2 {
    /**
     * Final, so one instance always takes the same branch; negative bytes reach the default
     * branch.
     */
    public final byte kind;

    public DefaultLocalProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte marker = kind;
        Unit threadLock = Unit.INSTANCE;
        switch (marker) {
            case 0:
                // Kinds 0, 1 and 2 each call KClassUtils.stateOf with null on every invoke.
                return KClassUtils.stateOf(null);
            case 1:
                return KClassUtils.stateOf(null);
            case 2:
                return KClassUtils.stateOf(null);
            case 3:
                // Kinds 3, 11 and 13 all return the Unit instance held in threadLock.
                return threadLock;
            case 4:
                // Kinds 4 and 22 return boxed true and false; kinds 5-7, 15, 17 and 21 return
                // null.
                return true;
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            // Kinds 8 and 9 build a new object per call; kind 9 passes tag 18 to ValueFactory.
            case 8:
                // The first commit names it ClockAdapter kind 28.
                return new FadeMask();
            case 9:
                return new ValueFactory((byte) 18);
            case 10:
                // Boxed Long of milliseconds from System.nanoTime's arbitrary origin, so it suits
                // only intervals: 5,000,000,000 ns becomes 5,000,000 and then 5000.
                return (System.nanoTime() / 1000L) / 1000L;
            case 11:
                return threadLock;
            case 12:
                // Each throwing kind puts its number in the message, for example
                // "DefaultLocalProvider kind 12 is in DefaultLocalProviderCases".
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            case 13:
                return threadLock;
            case 14:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            case 15:
                return null;
            case 16:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            case 17:
                return null;
            case 18:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            case 19:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            case 20:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            case 21:
                return null;
            case 22:
                return false;
            case 23:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            case 24:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            case 25:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            case 26:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            case 27:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            case 28:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
            default:
                throw new IllegalArgumentException("DefaultLocalProvider kind " + marker + " is in DefaultLocalProviderCases");
        }
    }
}
