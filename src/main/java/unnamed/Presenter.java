/*
 * Six-method contract keyed by Name values; fork returns a further Presenter and lookup returns a
 * SessionListener.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Presenter {
    void flush();

    void emit(Name name, Object value);

    void report(Name name, NormalValue fault);

    SessionListener lookup(Name name);

    void transfer(Name source, ClassId connector, Name target);

    Presenter fork(ClassId connector, Name name);
}
