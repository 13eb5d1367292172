package unnamed;

import kotlin.Unit;

public final class CompletionSignal2 implements Supplier2 {
    public final byte mode;
    public final SourceRepository target;

    public CompletionSignal2(SourceRepository sourceRepository, byte b) {
        this.mode = b;
        this.target = sourceRepository;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        SourceRepository sourceRepository = this.target;
        // Both modes clear the last source, so the mode never changes the result, which is always
        // Unit.
        switch (b) {
            case 0:
                sourceRepository.setLastSource(null);
                return unit;
            default:
                sourceRepository.setLastSource(null);
                return unit;
        }
    }
}
