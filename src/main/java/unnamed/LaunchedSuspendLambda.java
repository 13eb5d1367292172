/*
 * Implements a two-argument suspend lambda whose body is chosen by stateIndex. Kind 0 throws
 * IllegalArgumentException from invoke, create and invokeSuspend. Any other kind runs the series
 * body. In that path, invoke asks create for a fresh copy that holds the same four references with
 * the new completion, then runs that copy's invokeSuspend once. The body checks a Boolean flag
 * held in a MutableState. If the flag is set, it may clear the flag and hand an episode to a
 * stored callback, depending on the page's episodesState.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;

/**
 * StateIndex picks one of two bodies. What first, second, third and holder mean depends on it.
 * Kind 0 is split off into LaunchedSuspendLambdaCases (pending/).
 */
public final class LaunchedSuspendLambda extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * Only 0 versus any other value matters; a copy made by create always has kind 1.
     */
    public final byte stateIndex;

    /**
     * In the series body this is the SeriesPageContent.
     */
    public final Object first;

    /**
     * In the series body this is a List of GroupInfo, used only as the fallback source of an
     * episode.
     */
    public final Object second;

    /**
     * In the series body this is a MutableState whose value is a SuspendFunction2 that receives
     * the episode.
     */
    public final Object third;
    /**
     * Left unset by the generic constructor; the series body reads it as the MutableState holding
     * the Boolean flag.
     */
    public Object holder;

    public LaunchedSuspendLambda(Object obj, Object obj2, Object obj3, ResultSink completion, byte b) {
        super(2, completion);
        this.stateIndex = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fixes the kind at 1. Note that holder takes the flag state, while first, second and third
     * take the page content, the groups and the callback state.
     */
    public LaunchedSuspendLambda(MutableState mutableState, SeriesPageContent seriesPageContent, List list, MutableState mutableState2, ResultSink completion) {
        super(2, completion);
        this.stateIndex = (byte) 1;
        this.holder = mutableState;
        this.first = seriesPageContent;
        this.second = list;
        this.third = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.stateIndex) {
            case 0:
                throw new IllegalArgumentException("LaunchedSuspendLambda kind " + this.stateIndex + " is in LaunchedSuspendLambdaCases");
            default:
                ((LaunchedSuspendLambda) create((ResultSink) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override
    public final ResultSink create(ResultSink completion, Object obj) {
        switch (this.stateIndex) {
            case 0:
                throw new IllegalArgumentException("LaunchedSuspendLambda kind " + this.stateIndex + " is in LaunchedSuspendLambdaCases");
            default:
                // Copies references, not values, so the copy reads and writes the same
                // MutableState objects.
                return new LaunchedSuspendLambda((MutableState) this.holder, (SeriesPageContent) this.first, (List) this.second, (MutableState) this.third, completion);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.stateIndex) {
            case 0:
                throw new IllegalArgumentException("LaunchedSuspendLambda kind " + this.stateIndex + " is in LaunchedSuspendLambdaCases");
            default:
                SeriesPageContent seriesPageContent = (SeriesPageContent) this.first;
                Unit unitValue = Unit.INSTANCE;
                // The resume value is checked before any state is read.
                ResultChecks.throwOnFailure(obj);
                MutableState mutableState = (MutableState) this.holder;
                // When the flag is false, nothing changes and Unit is returned.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    // Ordinal 0 leaves the flag set. Ordinal 1 picks an episode, clears the flag
                    // and calls the callback. Ordinals 2 and 3 only clear the flag. Any higher
                    // ordinal goes to Errors.throwUnsupported.
                    int ordinal = seriesPageContent.episodesState.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2 && ordinal != 3) {
                                Errors.throwUnsupported();
                                return null;
                            }
                            mutableState.setValue(Boolean.FALSE);
                        } else {
                            SeriesPrimaryTarget seriesPrimaryTarget = seriesPageContent.primary;
                            SeriesEpisodeItem seriesEpisodeItem = seriesPrimaryTarget != null ? seriesPrimaryTarget.episode : null;
                            // Falls back when the primary target or its episode is null. An empty
                            // group list, or an empty first group, leaves the episode null.
                            if (seriesEpisodeItem == null) {
                                GroupInfo groupInfo = (GroupInfo) CollectionUtils.firstOrNull((List) this.second);
                                if (groupInfo != null) {
                                    seriesEpisodeItem = (SeriesEpisodeItem) CollectionUtils.firstOrNull(groupInfo.episodes);
                                }
                            }
                            // The flag is cleared before the callback runs, so the callback
                            // already sees false; the same FALSE is also passed to it as its
                            // second argument.
                            Boolean boolValueOf = Boolean.FALSE;
                            mutableState.setValue(boolValueOf);
                            // With no episode found, the flag is still cleared but the callback is
                            // skipped.
                            if (seriesEpisodeItem != null) {
                                ((SuspendFunction2) ((MutableState) this.third).getValue()).invoke(seriesEpisodeItem, boolValueOf);
                            }
                        }
                    }
                }
                return unitValue;
        }
    }
}
