package unnamed;

/** How adult content is shown: hidden, or behind the PIN. {@code wireName} is its name in the phone's status. */
public enum SettingKey {
    HIDDEN("hidden"),
    PIN("pin");

    public final String wireName;

    SettingKey(String wireName) {
        this.wireName = wireName;
    }

    /** The mode whose {@link #wireName} is {@code name}; null for none or an unknown name. */
    public static SettingKey fromName(String name) {
        for (SettingKey mode : values()) {
            if (mode.wireName.equals(name)) {
                return mode;
            }
        }
        return null;
    }
}
