/*
 * A one-argument callback that updates a MutableState, then notifies a second callback; mode picks
 * the argument type. Modes 0 and 1 set the state to false and pass a CompletionValue or a String
 * on. Any other mode copies a SubscriptionContext's value into the state and forwards that value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class LoadingStateCallback implements Invokable {
    public final byte mode;
    public final Invokable callback;
    public final MutableState loadingState;

    public LoadingStateCallback(Invokable callback, MutableState loadingState, byte mode) {
        this.mode = mode;
        this.callback = callback;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object value) {
        Object container = UnitValue.INSTANCE;
        MutableState state;
        Invokable namedCallback;

        switch (this.mode) {
            case 0:
                CompletionValue completion = (CompletionValue) value;
                state = this.loadingState;
                namedCallback = this.callback;
                // A null completion throws here, before the state is touched.
                completion.getClass();
                // The flag is cleared before the callback runs, so the callback already sees
                // loading as finished.
                state.setValue(Boolean.FALSE);
                namedCallback.invoke(completion);
                return container;
            case 1:
                // Unlike mode 0, a null text is not checked and is passed on as is.
                String text = (String) value;
                state = this.loadingState;
                namedCallback = this.callback;
                state.setValue(Boolean.FALSE);
                namedCallback.invoke(text);
                return container;
            default:
                SubscriptionContext context = (SubscriptionContext) value;
                MutableState target = this.loadingState;
                Invokable listener = this.callback;
                context.getClass();
                // getValue is read once for the state and again for the listener.
                target.setValue(context.getValue());
                // Only this mode allows a null callback; modes 0 and 1 call theirs without a
                // check.
                if (listener != null) {
                    listener.invoke(context.getValue());
                }

                return container;
        }
    }
}
