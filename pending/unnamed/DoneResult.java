/*
 * Wraps an Outcome as a ResultState whose equality, hash and text all come from that outcome.
 */
package unnamed;

/** Terminal state carrying an {@link Outcome}. */
public final class DoneResult implements ResultState {

public final Outcome outcome;

public DoneResult(Outcome outcome) {
this.outcome = outcome;
}

@Override
public boolean equals(Object other) {
if (this == other) {
return true;
} else {
boolean isDone = other instanceof DoneResult;
if (isDone) {
DoneResult that = (DoneResult) other;
// Outcomes are compared by reference, so two DoneResults holding distinct but equal outcomes are
// unequal.
if (outcome == that.outcome) {
return true;
}
return false;
} else {
return false;
}
}
}

@Override
public int hashCode() {
return outcome.hashCode();
}

@Override
public String toString() {
return "Done(outcome=" + outcome + ")";
}
}
