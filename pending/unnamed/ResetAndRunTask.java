/*
 * Runnable that clears the shared running flag, then casts the target's task to AnimationSpec and
 * resets it with the two stored flags.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResetAndRunTask implements Runnable {
  public final TaskTarget target;
  public final AtomicBoolean running;
  public final boolean flagT;
  public final boolean flagU;

  public ResetAndRunTask(TaskTarget target, AtomicBoolean running, boolean flagT, boolean flagU) {
    this.target = target;
    this.running = running;
    this.flagT = flagT;
    this.flagU = flagU;
  }

  @Override
  public final void run() {
    // The flag is cleared before reset runs, so it is already false while reset runs and stays
    // false if reset throws.
    this.running.set(false);
    AnimationSpec task = (AnimationSpec) this.target.task;
    task.reset(this.flagT, this.flagU);
  }
}
