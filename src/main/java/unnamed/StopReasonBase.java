package unnamed;

/** Why a run stopped, told by a short label ("stop", "start"). */
public abstract class StopReasonBase {

    public final String value;

    protected StopReasonBase(String value) {
        this.value = value;
    }
}
