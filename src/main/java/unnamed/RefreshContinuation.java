package unnamed;

import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The Importing route's (kind 0) and the manage route's (kind 1) entry step. create passes the kind on, so new
 * instances keep it.
 */
public final class RefreshContinuation extends SuspendLambda2 implements SuspendFunction2 {

    public final PlaylistViewModel owner;
    public final byte kind;

    public RefreshContinuation(PlaylistViewModel owner, ResultSink resultSink, byte b) {
        super(2, resultSink);
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            default:
                Unit unit = Unit.INSTANCE;
                CoroutineScope scope = (CoroutineScope) obj;
                ResultSink cont = (ResultSink) obj2;
                ((RefreshContinuation) create(cont, scope)).invokeSuspend(unit);
                return unit;
            case 0:
                Unit unit2 = Unit.INSTANCE;
                CoroutineScope scope2 = (CoroutineScope) obj;
                ResultSink cont2 = (ResultSink) obj2;
                ((RefreshContinuation) create(cont2, scope2)).invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final ResultSink create(ResultSink resultSink, Object obj) {
        switch (kind) {
            default:
                return new RefreshContinuation(owner, resultSink, (byte) 1);
            case 0:
                return new RefreshContinuation(owner, resultSink, (byte) 0);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            default:
                // A failure result is rethrown here before any state is read.
                ResultChecks.throwOnFailure(obj);
                PlaylistViewModel playlistViewModel = owner;
                // The pending first-import run is applied only when there is no playlist job and
                // the first-run job is absent or no longer active. Otherwise it is left in
                // the repository. The manage route, opened from Home, takes only a run under way: one
                // that ended before it was entered would send it on at once, so it follows the next.
                if (playlistViewModel.getPlaylistJob() == null) {
                    Job job = playlistViewModel.getFirstRunJob();
                    if (job == null || !job.isActive()) {
                        FirstImportRun run = playlistViewModel.getRepository().getCurrentImport();
                        if (run != null && playlistViewModel.getRepository().isBusy()) {
                            playlistViewModel.applyPlaylist(run);
                        } else {
                            playlistViewModel.followNextImport();
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 0:
                ResultChecks.throwOnFailure(obj);
                PlaylistViewModel playlistViewModel2 = owner;
                if (playlistViewModel2.getPlaylistJob() == null) {
                    Job job2 = playlistViewModel2.getFirstRunJob();
                    if (job2 == null || !job2.isActive()) {
                        FirstImportRun run2 = playlistViewModel2.getRepository().getCurrentImport();
                        if (run2 != null) {
                            playlistViewModel2.applyPlaylist(run2);
                        }
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
