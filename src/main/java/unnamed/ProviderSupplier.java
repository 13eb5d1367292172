package unnamed;

/** Something that hands out a provider item, such as {@link ProviderHolder}. */
public interface ProviderSupplier {
}
