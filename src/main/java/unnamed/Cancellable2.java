package unnamed;

/** Something that clears a target it is handed. */
public interface Cancellable2 {
    void clearTarget(ClearableTarget target);
}
