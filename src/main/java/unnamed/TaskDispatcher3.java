package unnamed;

import java.time.Instant;

import javax.crypto.SecretKey;

/**
 * Runs one of several deferred actions, chosen by kind, on the payload. Kind 4 is the phone's multi-view start
 * asked again too soon (PageStore.prepareSave); kind 16 is the key a credential is sealed under
 * (ProviderHolder.encryptString); the kinds whose classes have no file yet are split off into
 * TaskDispatcher3Cases (pending/).
 */
public final class TaskDispatcher3 implements Supplier2 {
    public final byte kind;
    public final Object payload;

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0: {
                    Deferred2 deferred = (Deferred2) this.payload;
                    try {
                        // Only the Deferred2 overload of the constructor builds kind 0, so this
                        // cast matches that constructor's argument.
                        deferred.cancel(5);
                    } catch (Throwable e) {
                        // failures while cancelling are ignored
                    }
                    return UnitValue.INSTANCE;
                }
                case 3: return UnitValue.INSTANCE;
                case 4:
                    ((PageStore) this.payload).getLogger().invoke("kind=multi outcome=too_soon");
                    return new RetryLater();
                case 16: {
                    KeyStoreAlias alias = (KeyStoreAlias) ((ProviderHolder) this.payload).target;
                    // Locking on the alias means only one caller at a time loads or computes the
                    // key; a computed key is returned without being stored here.
                    synchronized (alias) {
                        SecretKey tempKey = alias.getSecretKey();
                        if (tempKey == null) {
                            tempKey = (SecretKey) alias.task.invoke();
                        }

                        return tempKey;
                    }
                }
                case 22: {
                    ObservableValue value = (ObservableValue) this.payload;
                    boolean x;
                    // True exactly when the observed number is zero.
                    if (((Number) value.getValue()).intValue() == 0) {
                        x = true;
                    } else {
                        x = false;
                    }

                    return (Boolean) x;
                }
                case 25:
                    ((PlaybackViewModel) this.payload).cancelJobs();
                    return UnitValue.INSTANCE;
                case 26:
                    return (Instant) this.payload;
                case 27:
                    ((CancelToken) this.payload).cancel();
                    return UnitValue.INSTANCE;
                default:
                    throw new IllegalArgumentException("TaskDispatcher3 kind " + kind + " is in TaskDispatcher3Cases");
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as the recorded stream errors, leave get() unwrapped
            // despite its signature.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public TaskDispatcher3(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
