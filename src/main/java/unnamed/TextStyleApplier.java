/*
 * Builder configurator whose mode picks which edge receives the given value. Every other edge is
 * reset to Deferred2.DEFAULT. Modes 0 and 1 also set enabled to the opposite of the flag.
 */
package unnamed;

import kotlin.Unit;

public final class TextStyleApplier implements Invokable {
    public final byte mode;
    public final boolean enabled;
    public final Deferred2 value;
    public TextStyleApplier(boolean enabled, Deferred2 value, byte mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        Unit unitValue = Unit.INSTANCE;
        Deferred2 value = this.value;
        boolean enabled = this.enabled;
        Builder builder = (Builder) obj;
        switch(mode) {
            case 0:
                // In mode 0 the value goes on the end edge, and in mode 1 on the start edge.
                builder.setEnabled(!enabled);
                Deferred2 defaultValue = Deferred2.DEFAULT;
                builder.setStart(defaultValue);
                builder.setTop(defaultValue);
                builder.setBottom(defaultValue);
                builder.setEnd(value);
                break;
            case 1:
                builder.setEnabled(!enabled);
                builder.setStart(value);
                Deferred2 defaultValue2 = Deferred2.DEFAULT;
                builder.setEnd(defaultValue2);
                builder.setTop(defaultValue2);
                builder.setBottom(defaultValue2);
                break;
            default:
                // The last mode never calls setEnabled and puts the value on the bottom edge only
                // when enabled is true. Otherwise bottom also gets the default.
                Deferred2 defaultValue3 = Deferred2.DEFAULT;
                builder.setStart(defaultValue3);
                builder.setEnd(defaultValue3);
                builder.setTop(defaultValue3);
                if (!enabled) {
                    value = defaultValue3;
                }
                builder.setBottom(value);
                break;
        }
        return unitValue;
    }
}
