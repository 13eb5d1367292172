/*
 * Holds one socket and closes it when j runs, logging any failure at WARNING instead of passing it
 * on; toTimeoutException turns an IOException into a SocketTimeoutException with the message
 * "timeout".
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeoutTask extends bx {
    public final Socket socket;

    public SocketTimeoutTask(Socket socket) {
        this.socket = socket;
    }

    public final IOException toTimeoutException(IOException cause) {
        SocketTimeoutException timeoutException = new SocketTimeoutException("timeout");
        // A null cause leaves the new exception without one; otherwise the original stays
        // reachable through getCause.
        if (cause != null) {
            timeoutException.initCause(cause);
        }
        return timeoutException;
    }

    @Override
    public final void j() {
        try {
            this.socket.close();
        } catch (Exception e) {
            gwa.a().log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e2) {
            // An AssertionError is logged only when gwa.b accepts it; any other is rethrown.
            if (!gwa.b(e2)) {
                throw e2;
            }
            gwa.a().log(Level.WARNING, "Failed to close timed out socket " + this.socket, e2);
        }
    }
}
