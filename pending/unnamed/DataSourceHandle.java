/*
 * Joins the source handle and two-argument suspend function contracts into one type, adding no
 * members.
 */
package unnamed;

public interface DataSourceHandle extends SourceHandle, SuspendFunction2 {
}
