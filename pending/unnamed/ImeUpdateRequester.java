/*
 * Sends message 2 to the session's handler when forceUpdate, hasPending or keepActive is set, and
 * otherwise does nothing.
 */
package unnamed;

import java.util.Objects;

public final class ImeUpdateRequester {
    public final EditorSession editor;

    public ImeUpdateRequester(EditorSession session) {
        this.editor = session;
    }

    public final void requestImeUpdate() {
        EditorSession session = this.editor;
        if (!session.forceUpdate) {
            // A pending update sends the message too, but first requires pendingValue to be
            // non-null, throwing NullPointerException otherwise.
            if (session.hasPending) {
                Objects.requireNonNull(session.pendingValue);
            } else if (!session.keepActive) {
                return;
            }
        }
        session.handler.sendEmptyMessage(2);
    }
}
