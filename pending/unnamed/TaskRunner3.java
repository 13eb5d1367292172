package unnamed;

public final class TaskRunner3 implements Runnable {
  public final byte kind;
  public final Action task;

  public TaskRunner3(Action action, byte b) {
    this.kind = b;
    this.task = action;
  }

  @Override
  public final void run() {
    byte b = this.kind;
    Action action = this.task;
    switch (b) {
      case 0:
        action.invoke();
        return;
      case 1:
        action.invoke();
        return;
      case 2:
        action.invoke();
        return;
      default:
        action.invoke();
        return;
    }
  }
}
