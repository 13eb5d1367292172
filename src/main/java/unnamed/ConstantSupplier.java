package unnamed;

import android.os.SystemClock;

import java.lang.annotation.Annotation;

/**
 * Each variant returns a fixed value. Variant 0 alone changes over time, and variants 4, 6, 9 and
 * 11 build a new object on every call. Variants 3, 6 and 9 are split off into ConstantSupplierCases (pending/):
 * each names a class that has no file yet (FloatValue's base LongKey, ScreenContentComposable's ContentLambda,
 * ItemFilterStrategy).
 */
public final class ConstantSupplier implements Supplier2 {
    public final byte variant;

    public ConstantSupplier(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Milliseconds since boot, counting time spent in sleep, so the value never goes
                // backwards when the wall clock changes.
                return Long.valueOf(SystemClock.elapsedRealtime());
            case 1:
                return Boolean.FALSE;
            case 2:
                return Boolean.FALSE;
            case 5:
                return Boolean.TRUE;
            case 7:
                return UnitValue.INSTANCE;
            case 8:
                return null;
            case 10:
                return null;
            case 11:
                return new AnnotatedObjectSerializer("app.norverio.WelcomeRoute", WelcomeRoute.INSTANCE, new Annotation[0]);
            case 4:
                return new AnnotatedObjectSerializer("app.norverio.TrialStartRoute", TrialStartRoute.INSTANCE, new Annotation[0]);
            case 3:
            case 6:
            case 9:
                throw new IllegalArgumentException("ConstantSupplier variant " + this.variant + " is in ConstantSupplierCases");
            // Any variant not listed returns null.
            default:
                return null;
        }
    }
}
