package unnamed;

import java.lang.annotation.Annotation;

/**
 * ConstantSupplier's variants 3, 6 and 9, split off from it: each names a class that can't compile yet
 * (FloatValue, whose base LongKey has no file; ScreenContentComposable, whose ContentLambda
 * constructor differs; ItemFilterStrategy, a merged supplier whose bodies are lost).
 */
public final class ConstantSupplierCases implements Supplier2 {
    public final byte variant;

    public ConstantSupplierCases(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 3:
                return new FloatValue(0.0F);
            case 6:
                return new ScreenContentComposable();
            case 9:
                return new ItemFilterStrategy((byte) 28);
            default:
                return null;
        }
    }
}
