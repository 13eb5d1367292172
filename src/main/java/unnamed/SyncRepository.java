package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * The active source as the rest of the app asks for it: the id the preferences store
 * ({@link #local}) keeps, read strictly (a failed read throws its IOException) or leniently (a
 * failed read gives the last id the store knew) or followed as a flow, and the fingerprint of that
 * source's row in {@link #database}.
 */
public final class SyncRepository {
    public final ApiClient local;
    public final RoomDatabase database;
    /** The stored active source id as it changes (repeats dropped). */
    public final Flow activeSource;
    /** The session's cached catalogue key (the source opener's, CatalogueKeyProvider.keyCache), which a data reset drops. */
    public final KeyCache keyCache = new KeyCache();
    /** The source opener's cipher side (CatalogueKeyProvider), which seals a source the store step saves; made on first use. */
    public final LazyService catalogueKeys;

    public SyncRepository(ApiClient local, RoomDatabase database) {
        this(local, database, null);
    }

    public SyncRepository(ApiClient local, RoomDatabase database, LazyService catalogueKeys) {
        local.getClass();
        database.getClass();
        this.local = local;
        this.database = database;
        this.activeSource = local.getActiveSourceIdFlow();
        this.catalogueKeys = catalogueKeys;
    }

    /** The stored active source id; an IOException from the store reaches the caller. */
    public final Object activeSourceIdStrict(Continuation continuation) {
        return this.local.readActiveSourceId(continuation);
    }

    /** The stored active source id, or the last one the store knew when it can't be read. */
    public final Object activeSourceId(Continuation continuation) {
        return this.local.activeSourceIdOrLastKnown(continuation);
    }

    /** {@link #activeSourceId} through this repository's own frame. */
    public final Object sync(ResultSink completion) {
        SuspendAwaiter frame;
        if (completion instanceof SuspendAwaiter && (((SuspendAwaiter) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendAwaiter) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendAwaiter(this, completion);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultChecks.throwOnFailure(result);
                frame.label = 1;
                result = this.local.activeSourceIdOrLastKnown(frame);
                if (result == suspended) {
                    return suspended;
                }
                return result;
            case 1:
                ResultChecks.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** The fingerprint (source.fp) of the active source, or null without an active source. */
    public final Object getItemBytes(Continuation3 completion) {
        ResumeStateWithJu frame;
        if (completion instanceof ResumeStateWithJu && (((ResumeStateWithJu) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeStateWithJu) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeStateWithJu(this, completion);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultChecks.throwOnFailure(result);
                frame.label = 1;
                result = sync(frame);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultChecks.throwOnFailure(result);
                break;
            case 2:
                ResultChecks.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Long sourceId = (Long) result;
        if (sourceId == null) {
            return null;
        }
        long id = sourceId.longValue();
        frame.label = 2;
        return Coroutines.performSuspending(frame, this.database, true, false, (Function1<Object, Object>) connection -> {
            Cursor2 statement = ((Database2) connection).prepare("SELECT fp FROM source WHERE id = ?");
            try {
                statement.bindLong(1, id);
                return statement.step() && !statement.isNull(0) ? statement.getBlob(0) : null;
            } finally {
                statement.close();
            }
        });
    }
}
