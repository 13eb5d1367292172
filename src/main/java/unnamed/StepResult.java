/*
 * Two outcomes a step reports: CONTINUE or STOP.
 */
package unnamed;

public enum StepResult {
    CONTINUE,
    STOP
}
