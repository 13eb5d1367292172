package unnamed;

/** Where a paged source reads its data from, such as an asset ({@link AssetDescriptor}). */
public abstract class SourceDescriptor {
}
