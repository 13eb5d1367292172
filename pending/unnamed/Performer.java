/*
 * Abstract base implementing MeasurePolicyContext and n94 whose subclasses define perform.
 */
package unnamed;

public abstract class Performer implements MeasurePolicyContext, n94 {

    public abstract void perform();
}
