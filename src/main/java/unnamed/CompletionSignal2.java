/*
 * Supplier that clears the cached active source id on the given ApiClient by passing null, then
 * returns Unit; both mode branches do the same, so the mode does not change the outcome.
 */
package unnamed;

import kotlin.Unit;

public final class CompletionSignal2 implements Supplier2 {
    public final byte mode;
    public final ApiClient target;

    public CompletionSignal2(ApiClient sourceRepository, byte b) {
        this.mode = b;
        this.target = sourceRepository;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        ApiClient sourceRepository = this.target;
        switch (b) {
            case 0:
                sourceRepository.cacheActiveSourceId(null);
                return unit;
            default:
                sourceRepository.cacheActiveSourceId(null);
                return unit;
        }
    }
}
