/*
 * Names the three phases of a sequence: start, middle and end.
 */
package unnamed;

public enum PhaseKind {
   START,
   MIDDLE,
   END;
}
