/*
 * Callback given one element, its data and a shared results list.
 */
package unnamed;

import java.util.List;

public interface Visitor2 {

    void visit(VisitedElement elem, VisitData data, List results);

}
