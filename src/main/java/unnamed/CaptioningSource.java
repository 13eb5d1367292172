package unnamed;

/** The device's caption and accessibility settings: what they are now, and a watch on their changes. */
public interface CaptioningSource {
    /** The settings now. */
    Snapshot current();

    /** Calls onChange on each change until the returned action is run. */
    Supplier2 observe(Supplier2 onChange);
}
