package unnamed;

import kotlin.ResultKt;

/**
 * Kotlin's Result helper under its short name: a resumed frame rethrows the failure it was
 * resumed with.
 */
public final class km7 {

    private km7() {
    }

    public static void m(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
