package unnamed;

/** A {@link ItemSource} and {@link ItemStateFlags}. */
public interface CombinedSource extends ItemSource, ItemStateFlags {}
