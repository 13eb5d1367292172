/*
 * Callbacks for a transfer's start, progress, completion, failure, cancellation and resumption.
 */
package unnamed;

public interface TransferCallback2 {
   void onStart();

   void onProgress(long position, TransferState state);

   void onComplete();

   void onFailure();

   void onCancel();

   void onResume(long position);
}
