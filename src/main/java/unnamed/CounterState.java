/*
 * Holds counter fields, with baseValue starting at 1; only getCount reads under the instance lock.
 */
package unnamed;

public final class CounterState {
  public int baseValue = 1;
  public int count;
  public boolean ready;
  public int pendingVersion;

  public final synchronized int getCount() {
    return this.count;
  }
}
