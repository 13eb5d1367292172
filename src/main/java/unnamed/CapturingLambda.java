package unnamed;

import kotlin.jvm.functions.Function5;
import kotlin.Unit;

/**
 * A one-argument lambda over captured values, its body chosen by {@link #kind} (the class was lost; written from
 * TabPageContent's series page). Kind 22 is the series browse's card long-press action: a series card (Series) goes to
 * the captured open action ({@link ClickHandler}: its source, key and title). The view model and the page open
 * (DispatchingLambda 8) it also captures are kept as the page hands them (no surviving line says what they did here).
 */
public final class CapturingLambda implements Invokable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public CapturingLambda(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        if (this.kind != 22) {
            throw new IllegalStateException("CapturingLambda kind " + this.kind + " is not built");
        }
        Series series = (Series) argument;
        ((Function5) this.second).invoke(series.getSourceId(), series.getKey(), series.getTitle(), null, null);
        return Unit.INSTANCE;
    }
}
