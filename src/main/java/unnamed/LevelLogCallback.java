package unnamed;

import android.util.Log;
import kotlin.Unit;

/**
 * The playback log's default line writer (kind 24): writes a line to the platform log at the
 * Android log level it is given (4 info, 5 warning).
 */
public final class LevelLogCallback implements Invokable2<Integer, String, Unit> {
    public final byte kind;

    public LevelLogCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Integer level, String line) {
        Log.println(level, "NorveRio/Zap", line);
        return Unit.INSTANCE;
    }
}
