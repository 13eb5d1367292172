/*
 * Turns five-argument calls into a Pair3 result through one of two bodies, chosen by label. Label
 * 0 pairs a LoadState3 from the third argument with the Boolean fourth. Label 1 pairs the Boolean
 * third argument with an event list chosen by the Mode in the fourth. The fifth argument is the
 * completion sink, and the first two are ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function5;
import java.util.List;

/**
 * Two lambda bodies selected by label. invoke builds a fresh instance for each call and returns that
 * instance's result.
 */
public final class ModeLambda extends SuspendLambda2 implements Function5 {
    public final byte label;
    /**
     * Holds a LoadState3 for label 0 and a Mode for label 1, so invokeSuspend casts it according
     * to label.
     */
    public Enum mode;
    public boolean enabled;

    public ModeLambda(int arity, ResultSink completion, byte label) {
        super(arity, completion);
        this.label = label;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c, Object d, Object e) {
        byte source = this.label;
        Object result = UnitValue.INSTANCE;
        switch (source) {
            case 0: {
                ModeLambda state = new ModeLambda(5, (ResultSink) e, (byte) 0);
                state.mode = (LoadState3) c;
                state.enabled = ((Boolean) d).booleanValue();
                // The fresh instance's Pair3 result is returned in place of Unit.
                result = state.invokeSuspend(result);
                break;
            }
            default: {
                ModeLambda state = new ModeLambda(5, (ResultSink) e, (byte) 1);
                state.enabled = ((Boolean) c).booleanValue();
                state.mode = (Mode) d;
                result = state.invokeSuspend(result);
                break;
            }
        }
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                LoadState3 queryState = (LoadState3) this.mode;
                boolean isProfileRsp = this.enabled;
                ResultChecks.throwOnFailure(result);
                return new Pair3(queryState, (Boolean) isProfileRsp);
            }
            default: {
                boolean event = this.enabled;
                Mode mode = (Mode) this.mode;
                ResultChecks.throwOnFailure(result);
                List<ProfileType> events;
                ChannelKind.INSTANCE.getClass();
                mode.getClass();
                int n = mode.ordinal();
                // Ordinals 0 and 1 share LIST_B, 2 maps to LIST_C and 3 to LIST_D. For example, a
                // Mode with ordinal 2 gives the pair (enabled, LIST_C). Any higher ordinal goes to
                // throwUnsupported.
                if (n != 0 && n != 1) {
                    if (n == 2) {
                        events = ChannelKind.LIST_C;
                    } else if (n == 3) {
                        events = ChannelKind.LIST_D;
                    } else {
                        Errors.throwUnsupported();
                        // Reached only if throwUnsupported returns without throwing.
                        return null;
                    }
                } else {
                    events = ChannelKind.LIST_B;
                }
                return new Pair3(Boolean.valueOf(event), events);
            }
        }
    }
}
