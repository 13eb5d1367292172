/*
 * Callback interface for a transfer session's lifecycle: an optional start (no-op by default),
 * finish, abort and failure, which returns a TransferResult.
 */
package unnamed;

import java.io.IOException;

public interface TransferCallback {
    void onAbort(TransferSession transferSession, long j, long j2);

    default void onStart(TransferSession transferSession, long j, long j2, int i) {
    }

    void onFinish(TransferSession transferSession, long j, long j2, boolean z);

    TransferResult onFailure(TransferSession transferSession, long j, long j2, IOException iOException, int i);
}
