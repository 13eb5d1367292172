package unnamed;

import java.util.Objects;

/**
 * What the sideload unlock screen shows: the trial's status, whether the saved trial record could not be read, and
 * whether the trial has ended (rather than expired).
 */
public final class SideloadUnlockUiState {
    public final TrialStatus status;
    public final boolean unreadable;
    public final boolean ended;

    public SideloadUnlockUiState(TrialStatus status, boolean unreadable, boolean ended) {
        this.status = status;
        this.unreadable = unreadable;
        this.ended = ended;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SideloadUnlockUiState)) {
            return false;
        }
        SideloadUnlockUiState that = (SideloadUnlockUiState) other;
        return Objects.equals(status, that.status) && unreadable == that.unreadable && ended == that.ended;
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(status) * 31 + Boolean.hashCode(unreadable)) * 31 + Boolean.hashCode(ended);
    }
}
