/*
 * Wraps a TaskHandle with a settable owner thread; running it does nothing, and its text form is
 * the task's own.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedTask extends AbstractOwnableSynchronizer implements Runnable {

   public final TaskHandle task;

   public OwnedTask(TaskHandle task) {
      this.task = task;
   }

   public final void setOwnerThread(Thread thread) {
      setExclusiveOwnerThread(thread);
   }

   @Override
   public final void run() {
   }

   @Override
   public final String toString() {
      return this.task.toString();
   }
}
