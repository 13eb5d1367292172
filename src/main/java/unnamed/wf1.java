package unnamed;

import kotlinx.coroutines.CopyableThrowable;

/**
 * kotlinx.coroutines' {@link CopyableThrowable} as the compiled code names it: {@link #a()} makes
 * the copy that stack-trace recovery asks for through {@link #createCopy()}.
 */
public interface wf1 extends CopyableThrowable {
    /** A copy of this throwable whose cause is this one. */
    Throwable a();

    @Override
    default Throwable createCopy() {
        return a();
    }
}
