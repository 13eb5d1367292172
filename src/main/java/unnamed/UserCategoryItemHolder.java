package unnamed;

/**
 * Holds one provider item, fixed at construction and returned unchanged. (The first commit names it ProviderHolder, as
 * it does the merged holder that its other callers name: that one keeps the name.)
 */
public final class UserCategoryItemHolder implements ProviderSupplier {
    public final UserCategoryItem provider;

    public UserCategoryItemHolder(UserCategoryItem userCategoryItem) {
        this.provider = userCategoryItem;
    }

    public final UserCategoryItem getProvider() {
        return this.provider;
    }
}
