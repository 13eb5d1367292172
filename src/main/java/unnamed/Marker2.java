package unnamed;

/**
 * Type of the entries MarkerRegistry lists; Marker5 is its only implementation. Callers only
 * null-check Companion and INSTANCE.
 */
public interface Marker2 {
    Marker2 INSTANCE = new Marker2() {
    };
    Marker2 Companion = INSTANCE;
}
