package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * DeferredRunnable's kinds 0 and 2-5, split off from it with their lines kept: no line constructs them and the
 * classes they name have no file (their owners are lost). Kind 1 is built in DeferredRunnable.
 */
public final class DeferredRunnableKinds implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredRunnableKinds(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object connection = this.fourth;
        Object e = this.third;
        Object t = this.second;
        Object data = this.first;
        switch (kind) {
            case 0: {
                nw1 manager = (nw1) data;
                LookupKey key = (LookupKey) t;
                ValueFilter filter = (ValueFilter) e;
                PlayerException error = (PlayerException) connection;
                Object value = manager.c(key);
                // The error task is posted only while the key still maps to a value that the
                // filter accepts.
                if (value != null && filter.apply(value)) {
                    manager.e.f(-1, new ErrorTask(error, (byte) 2));
                    manager.e();
                }
                break;
            }
            case 2: {
                Loader callable = (Loader) data;
                Completer completerToCancel = (Completer) t;
                Request originalFuture = (Request) e;
                ErrorTask originalStartTask = (ErrorTask) connection;
                try {
                    completerToCancel.setFuture(callable.load(originalFuture, originalStartTask));
                } catch (RuntimeException e2) {
                    completerToCancel.setException(e2);
                }
                break;
            }
            case 3: {
                Loader ifSuccessfulDoneMe = (Loader) data;
                Callback2 completer = (Callback2) t;
                Consumer2 successCallback = (Consumer2) e;
                ListenableFuture result = (ListenableFuture) connection;
                // If the loader is already done, the completer settles without invoking
                // successCallback.
                if (ifSuccessfulDoneMe.isDone()) {
                    completer.complete(null);
                } else {
                    try {
                        successCallback.accept(result);
                        completer.complete(null);
                    } catch (Throwable e3) {
                        completer.completeExceptionally(e3);
                    }
                }
                break;
            }
            case 4: {
                Loader inputStakced = (Loader) data;
                Visitor2 executedStacked = (Visitor2) t;
                Request input = (Request) e;
                List executed = (List) connection;
                // A loader that is already done is skipped, with neither a step nor a visit.
                if (!inputStakced.isDone()) {
                    inputStakced.step();
                    executedStacked.visit(inputStakced.source, input, executed);
                }
                break;
            }
            default: {
                Registry monitor = (Registry) data;
                Loader runnable = (Loader) t;
                Request emitter = (Request) e;
                Connection pendingConnection = (Connection) connection;
                // When the loader is done, the emitter is dropped from pending and the connection
                // is told to disconnect. Otherwise the emitter is opened and a logging listener is
                // attached.
                if (runnable.isDone()) {
                    monitor.pending.remove(emitter);
                    MiscUtils.sendDisconnectRequest(pendingConnection);
                } else {
                    ListenableFuture future = runnable.open(emitter);
                    EventLogger eventLogger = new EventLogger(monitor, emitter, runnable, pendingConnection);
                    Cleanup cleanup = new Cleanup(monitor, (byte) 2);
                    ListenableFuture appliedToForward = future;
                    Listener listener = new Listener(future, eventLogger, (byte) 0);
                    appliedToForward.addListener(listener, cleanup);
                }
                break;
            }
        }
    }
}
