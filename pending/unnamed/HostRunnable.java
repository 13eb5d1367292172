/*
 * Defers a request to a host: run wraps the host, config, index and listener in a new WorkerJob
 * and passes it, with the request, to host.dispatch.
 */
package unnamed;

public final class HostRunnable implements Runnable {
  public final Host host;
  public final Request request;
  public final Config config;
  public final char index;
  public final Listener listener;

  public HostRunnable(Host host, Request request, Config config, int index, Listener listener) {
    this.host = host;
    this.request = request;
    this.config = config;
    // Narrowing to char wraps values modulo 65536; for example, 65536 becomes 0 and -1 becomes
    // 65535.
    this.index = (char) index;
    this.listener = listener;
  }

  @Override
  public void run() {
    WorkerJob job = new WorkerJob(host, config, index, listener);
    host.dispatch(request, job);
  }
}
