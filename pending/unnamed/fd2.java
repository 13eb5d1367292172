/*
 * Continuation that resumes owner C's c.
 */
package unnamed;

public final class fd2 extends Continuation3 {
    public ng7 A;
    public Object B;
    public int D;
    public u14 u;
    public Object v;
    public oc0 w;
    public ng7 x;
    public ng7 y;
    public ng7 z;
    public final jd2 C;

    public fd2(jd2 owner, Continuation3 completion) {
        super(completion);
        this.C = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result in B, sets the top bit of D and re-enters C.c with null arguments and
        // this continuation.
        this.B = result;
        this.D |= 0x80000000;
        return this.C.c(null, null, null, null, this);
    }
}
