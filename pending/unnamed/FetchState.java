/*
 * Suspension frame for EpisodeListKt.episodeDetailError: its fields keep that function's working
 * values across suspension points, and invokeSuspend re-enters the function with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import java.util.HashSet;

public final class FetchState extends Continuation3 {
    public Object result;
    public int flags;
    public VodType cache;
    public PlaybackSession2 source;
    public String url;
    public long durationMillis;
    public byte[] payload;
    public ArrayList items;
    public HashSet tags;
    public ArrayList entries;
    public String titleText;
    public String subtitle;

    public FetchState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of flags marks the frame as resumed, so the callee continues from
        // its saved state instead of starting a fresh call.
        this.flags |= Integer.MIN_VALUE;
        return EpisodeListKt.episodeDetailError(null, null, null, null, this);
    }
}
