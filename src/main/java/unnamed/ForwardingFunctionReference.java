/*
 * Six-argument function reference. It casts and unboxes its arguments and passes them, in order,
 * to onStepFailed on the inherited receiver cast to ZapEngine, then returns unit.
 */
package unnamed;

import kotlin.jvm.functions.Function6;

public final class ForwardingFunctionReference extends AbstractFunction implements Function6 {
    public ForwardingFunctionReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        PlaybackItem2 item = (PlaybackItem2) obj;
        long longValue = ((Number) obj2).longValue();
        Position2 position = (Position2) obj3;
        Renderer renderer = (Renderer) obj4;
        StreamRequest request = (StreamRequest) obj5;
        boolean booleanValue = ((Boolean) obj6).booleanValue();
        // The four object arguments are null-checked before the call. A null Long or Boolean would
        // already have failed while being unboxed above.
        item.getClass();
        position.getClass();
        renderer.getClass();
        request.getClass();
        ((ZapEngine) receiver).onStepFailed(item, longValue, position, renderer, request, booleanValue);
        return UnitValue.INSTANCE;
    }
}
