/*
 * Single-method interface for anything that reports a Status through resultStatus().
 */
package unnamed;

public interface ResultSource {
    Status resultStatus();
}
