/*
 * Exposes a Session together with a flag saying whether it is ready.
 */
package unnamed;

public interface SessionHolder {
   Session getSession();

   boolean isReady();
}
