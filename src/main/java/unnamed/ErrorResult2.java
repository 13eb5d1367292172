/*
 * A value holding a failure, an end kind and an error kind. The renderer and the end are rejected
 * at construction when null, through getClass. equals compares failure by value and compares end
 * and error by identity, and hashCode combines the three as (failure * 31 + end) * 31 + error.
 */
package unnamed;

public final class ErrorResult2 implements PlaybackState5 {
    public final Renderer failure;
    public final PlaybackEnd end;
    public final StreamError error;

    public ErrorResult2(Renderer renderer, PlaybackEnd playbackEnd, StreamError errorKind) {
        renderer.getClass();
        playbackEnd.getClass();
        this.failure = renderer;
        this.end = playbackEnd;
        this.error = errorKind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ErrorResult2) {
            ErrorResult2 other = (ErrorResult2) obj;
            if (ObjectsUtil.areEqual(this.failure, other.failure) && this.end == other.end && this.error == other.error) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode() + ((this.end.hashCode() + (this.failure.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Error(failure=" + this.failure + ", end=" + this.end + ", error=" + this.error + ")";
    }
}
