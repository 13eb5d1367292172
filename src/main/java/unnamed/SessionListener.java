/*
 * Callback contract with reset, raw event, error and completion hooks, plus a factory that builds
 * a Presenter from a ClassId.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface SessionListener {
    void reset();
    void onEvent(Object raw);
    void onError(ClassId session, Name exception);
    void onComplete(NormalValue result);

    Presenter createSession(ClassId sink_t);
}
