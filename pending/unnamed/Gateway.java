/*
 * Opens a Presenter session from a session name and credentials, and can be closed.
 */
package unnamed;

public interface Gateway {
   Presenter openSession(SessionName name, SessionCredentials credentials);

   void close();
}
