package unnamed;

/** A declaration of Kotlin's descriptor model: the root type of the reflect descriptors. */
public interface Module {
}
