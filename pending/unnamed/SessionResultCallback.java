/*
 * Serves two unrelated callbacks through one set of fields, depending on which constructor was
 * used. The controller constructor feeds accept, which waits for a session future and sends its
 * outcome back with the sequence number. The position constructor feeds invoke, which reports a
 * position discontinuity to a player listener. Each method casts first and second back to its own
 * types, so calling the method that does not match the constructor throws ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class SessionResultCallback implements ResultConsumer, ListenerEvent {
    public final int number;
    public final Object first;
    public final Object second;

    public SessionResultCallback(ControllerRecord controller, ControllerCallbackRef callbackRef, int sequence) {
        this.first = controller;
        this.second = callbackRef;
        this.number = sequence;
    }

    public SessionResultCallback(int reason, PositionSnapshot oldPosition, PositionSnapshot newPosition) {
        this.number = reason;
        this.first = oldPosition;
        this.second = newPosition;
    }

    @Override
    public final void accept(Object futureObject) {
        ControllerRecord controller = (ControllerRecord) this.first;
        ControllerCallbackRef callbackRef = (ControllerCallbackRef) this.second;
        Future future = (ListenableResult) futureObject;
        SessionOutcome result;
        try {
            // get blocks until the future completes; a null result fails the null check below, and
            // that exception is not caught here.
            result = (SessionOutcome) future.get();
            Assertions.checkNotNull(result, "SessionResult must not be null");
        } catch (CancellationException cancelled) {
            AppLogger.logErrorWithCause("MediaSessionStub", "Session operation cancelled", cancelled);
            // A cancelled operation becomes outcome code 1.
            result = new SessionOutcome(1);
        } catch (ExecutionException failed) {
            AppLogger.logErrorWithCause("MediaSessionStub", "Session operation failed", failed);
            byte code;
            // An unsupported operation becomes code -6 and any other failure becomes -1.
            if (failed.getCause() instanceof UnsupportedOperationException) {
                code = -6;
            } else {
                code = -1;
            }

            result = new SessionOutcome(code);
        } catch (InterruptedException interrupted) {
            AppLogger.logErrorWithCause("MediaSessionStub", "Session operation failed", interrupted);
            byte code;
            if (interrupted.getCause() instanceof UnsupportedOperationException) {
                code = -6;
            } else {
                code = -1;
            }

            result = new SessionOutcome(code);
        }

        // Every caught failure still reaches this send with an error outcome, so the controller
        // gets a reply for this sequence.
        SessionStubHelpers.sendSessionResult(controller, callbackRef, this.number, result);
    }

    @Override
    public final void invoke(Object listenerObject) {
        PositionSnapshot oldPosition = (PositionSnapshot) this.first;
        PositionSnapshot newPosition = (PositionSnapshot) this.second;
        PlayerEventListener listener = (PlayerEventListener) listenerObject;
        int reason = this.number;
        // Both listener methods get the same reason, with the short form called first.
        listener.onDiscontinuity(reason);
        listener.onPositionDiscontinuity(reason, oldPosition, newPosition);
    }
}
