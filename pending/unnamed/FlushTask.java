/*
 * Runnable that drives a QueueHost. Kind 0 only calls update. Any other kind first applies the
 * host's pendingValue to each of its queues, then sets applied, then calls update.
 */
package unnamed;

public final class FlushTask implements Runnable {
  public final byte stateIndex;

  public final QueueHost lifecycle;

  public FlushTask(QueueHost queueHost, byte b) {
    this.stateIndex = b;
    this.lifecycle = queueHost;
  }

  @Override
  public final void run() {
    byte index = this.stateIndex;
    QueueHost queueHost = this.lifecycle;
    switch (index) {
      case 0:
        queueHost.update();
        return;
      default:
        for (PeriodQueue queue : queueHost.queues) {
          queue.apply(queueHost.pendingValue);
        }
        queueHost.applied = true;
        queueHost.update();
        return;
    }
  }
}
