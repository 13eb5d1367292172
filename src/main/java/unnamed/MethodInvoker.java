/*
 * Adapts a reflected Method to a single argument array: invoke validates the array with
 * checkArguments, then, depending on type, uses the first element as the receiver, checks and
 * drops it, or passes the whole array to callMethod.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends MethodHandler {

    // 0: the first argument is the receiver; 1: static call with a receiver check on the first argument; otherwise static.
    public final byte type;

    public MethodInvoker(Method method) {
        // Defaults: no optional unwrapping, lookup flag 6 and type 0, so the first argument
        // becomes the receiver.
        this(method, false, 6, (byte) 0);
    }
    public MethodInvoker(Method method, boolean unwrapOptionals, int lookupFlag, byte type) {
        super(method, unwrapOptionals, lookupFlag);
        this.type = type;
    }

    @Override
    public final Object invoke(Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (type == 0) {
            args.getClass();
            checkArguments(args);
            // Example: args obj, a, b call the method on obj with a and b; a one-element array
            // calls it with no arguments.
            return callMethod(args[0], args.length <= 1 ? new Object[0] : CollectionUtils2.copyOfRange(args, 1, args.length));
        }
        if (type == 1){
            args.getClass();
            checkArguments(args);
            checkReceiver(CollectionUtils2.firstOrNull(args));
            return callMethod(null, args.length <= 1 ? new Object[0] : CollectionUtils2.copyOfRange(args, 1, args.length));
        }
        args.getClass();
        checkArguments(args);
        return callMethod(null, args);
    }
}
