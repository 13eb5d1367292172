/*
 * Captures every argument of one VodPlayerOverlay call at construction and, each time invoke runs,
 * passes them back unchanged in the same order along with the composer it is given and two flag
 * words, returning Unit.
 */
package unnamed;

/** The restart block of {@link VodPlayerScreens#VodPlayerOverlay}: it calls the film overlay again with the same arguments. */
public final class VodOverlayRestarter implements SuspendFunction2 {
    /**
     * Each field holds one overlay argument and is final, so every replay uses exactly the values
     * captured when this block was built.
     */
    public final VodPlayerContent vodPlayerContent;
    public final Supplier2 supplier2;
    public final Supplier2 supplier3;
    public final Supplier2 supplier4;
    public final SuspendFunction3 suspendFunction3;
    public final SuspendFunction2 suspendFunction4;
    public final Supplier2 supplier5;
    public final Invokable invokable;
    public final Invokable invokable2;
    public final Supplier2 supplier7;
    public final Supplier2 supplier8;
    public final Combinable combinable;
    public final Supplier2 supplier9;
    public final Supplier2 supplier10;
    public final Supplier2 supplier11;
    public final PlaybackErrorInfo seekHoldState;
    public final boolean b;
    public final SuspendFunction3 suspendFunction5;
    public final SuspendFunction3 suspendFunction6;
    public final DisplayCallback composableLambda;
    /**
     * The two flag words of the captured call; invoke passes n with its lowest bit set and n2 as
     * it stands.
     */
    public final int n;
    public final int n2;

    public VodOverlayRestarter(VodPlayerContent vodPlayerContent, Supplier2 supplier2, Supplier2 supplier3,
            Supplier2 supplier4, SuspendFunction3 suspendFunction3, SuspendFunction2 suspendFunction4,
            Supplier2 supplier5, Invokable invokable, Invokable invokable2, Supplier2 supplier7, Supplier2 supplier8,
            Combinable combinable, Supplier2 supplier9, Supplier2 supplier10, Supplier2 supplier11,
            PlaybackErrorInfo seekHoldState, boolean b, SuspendFunction3 suspendFunction5,
            SuspendFunction3 suspendFunction6, DisplayCallback composableLambda, int n, int n2) {
        this.vodPlayerContent = vodPlayerContent;
        this.supplier2 = supplier2;
        this.supplier3 = supplier3;
        this.supplier4 = supplier4;
        this.suspendFunction3 = suspendFunction3;
        this.suspendFunction4 = suspendFunction4;
        this.supplier5 = supplier5;
        this.invokable = invokable;
        this.invokable2 = invokable2;
        this.supplier7 = supplier7;
        this.supplier8 = supplier8;
        this.combinable = combinable;
        this.supplier9 = supplier9;
        this.supplier10 = supplier10;
        this.supplier11 = supplier11;
        this.seekHoldState = seekHoldState;
        this.b = b;
        this.suspendFunction5 = suspendFunction5;
        this.suspendFunction6 = suspendFunction6;
        this.composableLambda = composableLambda;
        this.n = n;
        this.n2 = n2;
    }

    /**
     * The composer argument must be a Composer, since it is cast without a check; changedValue is
     * never read.
     */
    @Override
    public Object invoke(Object composer, Object changedValue) {
        // Arguments follow the constructor's order, so a parameter added to or moved in
        // VodPlayerOverlay needs the matching field and constructor change here, or the replay
        // passes values in the wrong slots.
        VodPlayerScreens.VodPlayerOverlay(vodPlayerContent, supplier2, supplier3, supplier4, suspendFunction3,
                suspendFunction4, supplier5, invokable, invokable2, supplier7, supplier8, combinable, supplier9,
                supplier10, supplier11, seekHoldState, b, suspendFunction5, suspendFunction6, composableLambda,
                (Composer) composer, Assertions.updateChangedFlags(n | 1), Assertions.updateChangedFlags(n2));
        // Unit is returned because nothing from the overlay call is passed back to the caller.
        return kotlin.Unit.INSTANCE;
    }
}
