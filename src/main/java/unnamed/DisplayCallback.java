package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.FunctionBase;

/**
 * A composable lambda: the runtime's {@link ComposableLambdaImpl} (its own restart group and recompose scope) around
 * the app's compiled lambda body. The body is called with the app's {@link Composer} in the place of the runtime's;
 * the runtime (a ComposeView, a library composable) may call this lambda with either. It implements the function
 * types raw (and the app's SuspendFunction3, the type its callers give a one-parameter composable), so that it passes as the {@code @Composable} content a library call takes.
 */
@SuppressWarnings("rawtypes")
public final class DisplayCallback implements Function2, Function3, SuspendFunction3, Function4, Function5, Function6, Function7 {
    public final ComposableLambdaImpl lambda;
    /** The lambda's current body. */
    private Body body;

    public DisplayCallback(int key, boolean tracked, Object block) {
        body = new Body(block);
        lambda = (ComposableLambdaImpl) ComposableLambdaKt.composableLambdaInstance(key, tracked, body);
    }

    /** The lambda remembered in the composer's current slot, given the latest body. */
    public static DisplayCallback remember(int key, Object block, Composer composer) {
        Object slot = composer.rememberedValue();
        DisplayCallback callback;
        if (slot == ComposerConstants.EMPTY) {
            callback = new DisplayCallback(key, true, block);
            composer.updateRememberedValue(callback);
        } else {
            callback = (DisplayCallback) slot;
            callback.update(block);
        }
        return callback;
    }

    /** Gives the lambda a new body; the scopes that ran the old one recompose. */
    public void update(Object block) {
        Body next = new Body(block);
        next.arity = body.arity;
        body = next;
        lambda.update(next);
    }

    /** Calls the runtime's lambda with the runtime composer in the place of {@code args[composerIndex]}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object call(Object... args) {
        int composerIndex = args.length - 2;
        Object composer = args[composerIndex];
        args[composerIndex] = Composer.unwrap(composer);
        // The runtime checks the body's arity against the call's before it calls the body.
        body.arity = args.length;
        Object result;
        switch (args.length) {
            case 2:
                result = ((Function2) lambda).invoke(args[0], args[1]);
                break;
            case 3:
                result = ((Function3) lambda).invoke(args[0], args[1], args[2]);
                break;
            case 4:
                result = ((Function4) lambda).invoke(args[0], args[1], args[2], args[3]);
                break;
            case 5:
                result = ((Function5) lambda).invoke(args[0], args[1], args[2], args[3], args[4]);
                break;
            case 6:
                result = ((Function6) lambda).invoke(args[0], args[1], args[2], args[3], args[4], args[5]);
                break;
            default:
                result = ((Function7) lambda).invoke(args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
                break;
        }
        if (composer instanceof Composer) {
            ((Composer) composer).sync();
        }
        return result;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return call(composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        return call(p1, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object composer, Object changed) {
        return call(p1, p2, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object composer, Object changed) {
        return call(p1, p2, p3, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object composer, Object changed) {
        return call(p1, p2, p3, p4, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object composer, Object changed) {
        return call(p1, p2, p3, p4, p5, composer, changed);
    }

    public Object L(Object composer, int changed) {
        return call(composer, changed);
    }

    public Object x(Object p1, Object composer, int changed) {
        return call(p1, composer, changed);
    }

    public Object renderSlot(Object p1, Object composer, int changed) {
        return call(p1, composer, changed);
    }

    public Object D(Object p1, Object p2, Object composer, int changed) {
        return call(p1, p2, composer, changed);
    }

    public Object render(Object p1, Object p2, Object composer, int changed) {
        return call(p1, p2, composer, changed);
    }

    public Object show(Object p1, Object p2, Object p3, Object composer, int changed) {
        return call(p1, p2, p3, composer, changed);
    }

    public Object display(Object p1, Object p2, Object p3, Object p4, Object composer, int changed) {
        return call(p1, p2, p3, p4, composer, changed);
    }

    /**
     * The body as the runtime calls it: the runtime's composer, one place before the last argument, becomes the
     * app's. Two bodies are equal when they call the same block, so that updating with the same block changes
     * nothing. Its arity, which the runtime checks before each call, is the one of the latest call.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static final class Body implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>,
            Function4<Object, Object, Object, Object, Object>, Function5<Object, Object, Object, Object, Object, Object>,
            Function6<Object, Object, Object, Object, Object, Object, Object>,
            Function7<Object, Object, Object, Object, Object, Object, Object, Object>, FunctionBase<Object> {
        final Object block;
        volatile int arity = 2;

        Body(Object block) {
            this.block = block;
        }

        @Override
        public Object invoke(Object c, Object changed) {
            return ((Function2) block).invoke(Composer.of(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object c, Object changed) {
            return ((Function3) block).invoke(p1, Composer.of(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object c, Object changed) {
            return ((Function4) block).invoke(p1, p2, Composer.of(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object c, Object changed) {
            return ((Function5) block).invoke(p1, p2, p3, Composer.of(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object p4, Object c, Object changed) {
            return ((Function6) block).invoke(p1, p2, p3, p4, Composer.of(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object c, Object changed) {
            return ((Function7) block).invoke(p1, p2, p3, p4, p5, Composer.of(c), changed);
        }

        @Override
        public int getArity() {
            return arity;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Body && ((Body) other).block == block;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(block);
        }
    }
}
