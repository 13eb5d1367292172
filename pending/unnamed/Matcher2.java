/*
 * Tests a WorkItem for acceptance and turns WorkConstraints into a Resolution.
 */
package unnamed;

public interface Matcher2 {

    boolean accepts(WorkItem item);

    Resolution resolve(WorkConstraints constraints);
}
