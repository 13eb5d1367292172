package unnamed;

import android.util.Log;
import kotlin.Unit;

/**
 * The playback log's default sink (kind 26): writes a heal line to the platform log at info level.
 */
public final class MessageCallback implements Invokable {
    public final byte kind;

    public MessageCallback(byte kind) {
        this.kind = kind;
    }

    public Unit invoke(String line) {
        Log.i("NorveRio/Zap", line);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        return invoke((String) value);
    }
}
