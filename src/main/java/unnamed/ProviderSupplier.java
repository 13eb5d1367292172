package unnamed;

/** Something that hands out a provider item, such as {@link UserCategoryItemHolder}. */
public interface ProviderSupplier {
}
