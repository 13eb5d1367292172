package unnamed;

/** A film row of one of the user's own categories (user_category id); its key is "~user:" and the id. */
public final class UserTag implements CategoryTag {
    public final long id;

    public UserTag(long id) {
        this.id = id;
    }

    @Override
    public final String getKey() {
        return CategoryKeys.userCategoryKey(this.id);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UserTag && this.id == ((UserTag) obj).id);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "User(id=" + this.id + ")";
    }
}
