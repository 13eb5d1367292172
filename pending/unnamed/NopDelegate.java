package unnamed;

/**
 * Base class whose callbacks all throw IllegalStateException. A subclass must override every
 * callback it expects to receive.
 */
public abstract class NopDelegate {
    public final int code;
    public final String label;
    public final String tag;

    public NopDelegate(int i, String str, String str2) {
        this.code = i;
        this.label = str;
        this.tag = str2;
    }

    public void onPlay(Database2 database2) {
        // getClass() throws NullPointerException on a null argument before the state error is
        // raised. The same applies to every callback below.
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onPause(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onStop(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onSeek(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onFinish(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onError(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public Flagged onQuery(Database2 database2) {
        database2.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
