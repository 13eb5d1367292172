/*
 * Callback interface with four notifications, each given the session and transfer spec involved.
 */
package unnamed;

public interface StateListener {
   void onTransferred(Session2 session, TransferSpec spec, boolean flag, int count);

   void onOpened(Session2 session, TransferSpec spec, boolean flag);

   void onClosed(Session2 session, TransferSpec spec, boolean flag);

   void onPrepared(Session2 session, TransferSpec spec);
}
