package unnamed;

/**
 * Int plus on a boxed number.
 */
public final class Numbers {

    private Numbers() {
    }

    public static Integer plus(Number other, int receiver) {
        return receiver + other.intValue();
    }
}
