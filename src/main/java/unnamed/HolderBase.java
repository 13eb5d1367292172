package unnamed;

/** Base of the holder classes; it has no state of its own. */
public abstract class HolderBase {
}
