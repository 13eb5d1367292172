package unnamed;

/**
 * One channel move in a settings backup: the channel's key and the country and category it was
 * moved to, written as the "key", "country" and "category" of a "moves" entry.
 */
public final class ConfigBackupMove {
    public final String name;
    public final String country;
    public final String category;

    public ConfigBackupMove(String name, String country, String category) {
        name.getClass();
        country.getClass();
        category.getClass();
        this.name = name;
        this.country = country;
        this.category = category;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigBackupMove)) {
            return false;
        }
        ConfigBackupMove that = (ConfigBackupMove) other;
        return name.equals(that.name) && country.equals(that.country) && category.equals(that.category);
    }

    @Override
    public int hashCode() {
        return (name.hashCode() * 31 + country.hashCode()) * 31 + category.hashCode();
    }
}
