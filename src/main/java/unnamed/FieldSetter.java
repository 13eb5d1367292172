package unnamed;

import kotlin.Unit;
import java.lang.reflect.Field;

/**
 * Caller that writes a value from its arguments into a static field.
 */
public final class FieldSetter extends MethodHandler implements Invocable {
    public FieldSetter(final Field field, final boolean b, final boolean b2) {
        super(field, b, b2);
    }

    @Override
    public final Object invoke(final Object[] array) throws IllegalAccessException {
        array.getClass();
        this.checkArguments(array);
        ((Field)this.member).set(null, ArrayUtil.firstOf(array));
        return Unit.INSTANCE;
    }
}
