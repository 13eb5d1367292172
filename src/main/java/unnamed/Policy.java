package unnamed;

/**
 * The build's one merged class for several Kotlin companion objects and singletons, told apart by
 * the kind given to the constructor (3 is LoadState3's companion, 11 the shared instance of
 * SharedValues, 13 AppLogger's default). Its methods are in no file; the callers use the instances
 * only as values, except AppLogger's default, which hands each call on to Media3's default logger.
 */
public final class Policy implements AppLogger {
    public final byte kind;

    public Policy(byte kind) {
        this.kind = kind;
    }

    @Override
    public void logError(String tag, String message, Throwable t) {
        androidx.media3.common.util.Log.Logger.DEFAULT.e(tag, message, t);
    }

    @Override
    public void logException(String tag, String message, Exception e) {
        androidx.media3.common.util.Log.Logger.DEFAULT.d(tag, message, e);
    }

    @Override
    public void logWarning(String tag, String message, Throwable t) {
        androidx.media3.common.util.Log.Logger.DEFAULT.w(tag, message, t);
    }

    @Override
    public void logDebug(String tag, String message) {
        androidx.media3.common.util.Log.Logger.DEFAULT.i(tag, message, null);
    }
}
