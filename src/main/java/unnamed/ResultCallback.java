/*
 * Callback with onSuccess for a result object and onFailure for a throwable.
 */
package unnamed;

public interface ResultCallback {
    void onFailure(Throwable throwable);

    void onSuccess(Object obj);
}
