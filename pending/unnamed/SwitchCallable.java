package unnamed;

public final class SwitchCallable implements i53 {
    public final xh target;
    // Selects which action l() runs.
    public final byte kind;

    public SwitchCallable(xh xhVar, byte b) {
        this.kind = b;
        this.target = xhVar;
    }

    @Override
    public final Object l() {
        byte b = this.kind;
        nn9 unit = nn9.a;
        xh xhVar = this.target;
        // Only kind 0 calls xh.g; every other value calls Q.D(). Both return nn9.a.
        switch (b) {
            case 0:
                xh.g(xhVar);
                return unit;
            default:
                xhVar.Q.D();
                return unit;
        }
    }
}
