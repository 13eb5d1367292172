package unnamed;

import kotlin.Unit;

/**
 * DatabaseQueryHandler's kinds 4 and 14, split off from it with their lines kept: each names a class with no
 * file yet (ValueHolder; DensityScope, BoxSpec).
 */
public final class DatabaseQueryHandlerCases implements Invokable {
    public final byte kind;

    public DatabaseQueryHandlerCases(byte b) {
        this.kind = b;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 4:
                ValueHolder outerHolder = (ValueHolder) obj;
                outerHolder.getClass();
                // Reads through inner, which throws NullPointerException when inner is null.
                return outerHolder.inner.value;
            case 14:
                DensityScope densityScope = (DensityScope) obj;
                densityScope.getClass();
                // Scales BoxSpec by density and rounds only right and bottom up. For example,
                // density 2, left 3 and width 10.25 give left 6 and right ceil(20.5 + 6) = 27.
                float left = BoxSpec.left;
                float f = densityScope.getDensity() * left;
                float top = BoxSpec.top;
                float f1 = densityScope.getDensity() * top;
                float width = BoxSpec.width;
                float f2 = (float) Math.ceil(densityScope.getDensity() * width + f);
                float height = BoxSpec.height;
                float f3 = (float) Math.ceil(densityScope.getDensity() * height + f1);
                return densityScope.withBounds(new Rect2(f, f1, f2, f3));
            default:
                throw new IllegalArgumentException("DatabaseQueryHandler kind " + this.kind + " is built in DatabaseQueryHandler");
        }
    }
}
