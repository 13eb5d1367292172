package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Kotlin's exhaustive {@code when} over a sealed type: reaching a branch no subtype matches throws
 * NoWhenBranchMatchedException, as the compiled {@code when} does.
 */
public final class ds {

    private ds() {
    }

    public static void a() {
        throw new NoWhenBranchMatchedException();
    }
}
