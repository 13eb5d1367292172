/*
 * Reverses another ordering by swapping arguments before delegating to forward; a() returns
 * forward, so reversing twice yields the original.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseComparator extends ReversibleOrdering implements Serializable {
public final ReversibleOrdering forward;

public ReverseComparator(ReversibleOrdering forward) {
super(0);
this.forward = forward;
}

@Override
public int compare(Object a, Object b) {
// If forward ranks 1 before 2, swapping the arguments ranks 2 before 1.
return forward.compare(b, a);
}

@Override
public ReversibleOrdering a() {
return forward;
}

@Override
public boolean equals(Object object) {
if (object == this) {
return true;
}
if (object instanceof ReverseComparator) {
ReverseComparator that = (ReverseComparator) object;
return this.forward.equals(that.forward);
}
return false;
}

@Override
public int hashCode() {
return -forward.hashCode();
}

@Override
public String toString() {
return forward + ".reverse()";
}
}
