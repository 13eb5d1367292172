package unnamed;

/** Opaque data an item carries for the engine; no caller reads a member of it. */
public interface Continuation2 {
}
