package unnamed;

public final class FetchContinuation2 extends if1 {
    public String savedValue;
    public int label;
    public Object result;
    public final TileGuideController this$0;

    public FetchContinuation2(TileGuideController tileGuideController, hf1 continuation) {
        super(continuation);
        this.this$0 = tileGuideController;
    }

    @Override // unnamed.if1
    public final Object o(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then re-enters runGuarded with this same frame and the stored
        // result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runGuarded(null, null, this);
    }
}
