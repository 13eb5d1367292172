/*
 * Holds a named registration with a mutable credit count, an empty listener list sized zero and
 * two node links that start null. The constructor stores credits and name, then iterates over
 * every listener returned by RegistrationListeners.all().
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerRegistration {
   public int credits;
   public RegistrationNode holds;
   public final ArrayList listeners;
   public final String name;
   public RegistrationNode previous;

   public ListenerRegistration(int credits, String name) {
      this.credits = credits;
      this.name = name;
      this.listeners = new ArrayList<>(0);
      RegistrationListener.COMPANION.getClass();
      Iterator iterator = RegistrationListeners.all().iterator();

      while(iterator.hasNext()) {
         ((RegistrationListener)iterator.next()).getClass();
      }

   }
}
