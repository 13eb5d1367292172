package unnamed;

import kotlin.Unit;

/**
 * A merged reference to a one-argument function ({@code receiver::name}) on Kotlin's function
 * reference; kind picks the function. Kind 7 is {@link PlaybackCommands#setVolume} (AudioFocusController's
 * volume setter); kind 21 is {@link MemoryTrimmer#addTrimListener} (the shell's actions); kinds 22 and 23 are
 * DataSyncViewModel's shouldGateAfterImport and resolvePostImportDestination (the shell's import gate); kind 24 is
 * {@link PosterLoader#isKnownFailed} (MainActivity hands it to the screens).
 */
public final class ApiService extends AbstractFunction implements Invokable {
    public final byte kind;

    public ApiService(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        switch (this.kind) {
            case 7:
                ((PlaybackCommands) this.receiver).setVolume(((Number) p1).floatValue());
                return Unit.INSTANCE;
            case 21:
                return ((MemoryTrimmer) this.receiver).addTrimListener((kotlin.jvm.functions.Function0) p1);
            case 22:
                return ((DataSyncViewModel) this.receiver).shouldGateAfterImport((kotlin.coroutines.Continuation) p1);
            case 23:
                return ((DataSyncViewModel) this.receiver).resolvePostImportDestination((kotlin.coroutines.Continuation) p1);
            case 24:
                return ((PosterLoader) this.receiver).isKnownFailed((PosterRef) p1);
            default:
                throw new IllegalStateException("No function reference of kind " + this.kind);
        }
    }
}
