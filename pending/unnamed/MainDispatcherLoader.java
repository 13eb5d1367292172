/*
 * Builds the main-thread coroutine dispatcher once, when the class loads, and keeps it in
 * mainDispatcher. The provider search runs over a fixed one-element list and takes the first
 * provider. It then wraps a handler on the Android main looper in a FrameKey. If no provider is
 * found, or there is no main looper, Preconditions3.fail is called with a message and no
 * dispatcher is built.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final FrameKey mainDispatcher;

    static {
        int props = ServiceLoaderProps.state;
        try {
            System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new MainDispatcherProvider[]{new MainDispatcherProvider()}).iterator();
        } catch (Throwable t) {
            // Any failure while building the provider list comes out as a
            // ServiceConfigurationError, with the original throwable kept as its cause.
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
        Iterator iterator$iv2 = ContextHelper.asSequence(ContextHelper.toIterable(iterator)).iterator();
        Object element$iv;
        // With no provider, element$iv stays null, which leads to the missing-module failure
        // below. With several providers, only the first is used and the rest are only walked to
        // the end.
        if (!iterator$iv2.hasNext()) {
            element$iv = null;
        } else {
            element$iv = iterator$iv2.next();
            if (iterator$iv2.hasNext()) {
                ((MainDispatcherProvider) element$iv).getClass();
                do {
                    ((MainDispatcherProvider) iterator$iv2.next()).getClass();
                } while (iterator$iv2.hasNext());
            }
        }
        FrameKey dispatcher = null;
        if ((MainDispatcherProvider) element$iv != null) {
            Looper mainLooper = Looper.getMainLooper();
            // Looper.getMainLooper returns null when no main looper has been prepared in the
            // process, so that case fails instead of building a handler.
            if (mainLooper != null) {
                dispatcher = new FrameKey(LooperHandlers.createHandler(mainLooper));
            } else {
                Preconditions3.fail("The main looper is not available");
            }
        } else {
            Preconditions3.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;
    }
}
