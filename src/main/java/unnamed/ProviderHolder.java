package unnamed;

/**
 * Holds one provider item, fixed at construction and returned unchanged.
 */
public final class ProviderHolder implements ProviderSupplier {
    public final UserCategoryItem provider;

    public ProviderHolder(UserCategoryItem userCategoryItem) {
        this.provider = userCategoryItem;
    }

    public final UserCategoryItem getProvider() {
        return this.provider;
    }
}
