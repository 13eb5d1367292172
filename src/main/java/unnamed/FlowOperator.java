/*
 * Adapts one of two VodParser streaming calls to a two-argument suspend function over a
 * BufferedSource and an Invokable, with the CategoryFilter fixed at construction.
 */
package unnamed;

import okio.BufferedSource;

public final class FlowOperator implements SuspendFunction2 {
    public final byte kind;
    public final CategoryFilter launcher;

    public FlowOperator(CategoryFilter xtreamHostLauncherVOD, byte b) {
        this.kind = b;
        this.launcher = xtreamHostLauncherVOD;
    }

    @Override  // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        CategoryFilter xtreamHostLauncherVOD = this.launcher;
        BufferedSource readerJsonSAX = (BufferedSource) obj;
        Invokable invokable = (Invokable) obj2;
        // Kind 0 parses VOD streams and any other kind parses series streams; both branches
        // null-check the source and the callback first.
        switch (b) {
            case 0:
                readerJsonSAX.getClass();
                invokable.getClass();
                return VodParser.fetchVodStreams(readerJsonSAX, xtreamHostLauncherVOD, invokable);
            default:
                readerJsonSAX.getClass();
                invokable.getClass();
                return VodParser.fetchSeriesStreams(readerJsonSAX, xtreamHostLauncherVOD, invokable);
        }
    }
}
