package unnamed;

public final class TaskRunner3 implements Runnable {
  public final byte kind;
  public final Supplier2 task;

  public TaskRunner3(Supplier2 action, byte b) {
    this.kind = b;
    this.task = action;
  }

  @Override
  public final void run() {
    byte b = this.kind;
    Supplier2 action = this.task;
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
