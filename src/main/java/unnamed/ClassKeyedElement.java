package unnamed;

/** An element that is looked up by the key of its class. */
public interface ClassKeyedElement {
    ClassKey b();
}
