package unnamed;

public enum CredentialKey {
    USERNAME("username_enc"),
    PASSWORD("password_enc"),
    PLAYLIST_URL("playlist_url_enc"),
    EPG_URL("epg_url_enc"),
    CATALOGUE_KEY("catalogue_key_enc"),
    USER_AGENT("user_agent_enc"),
    LICENCE("licence_enc");

    public final byte[] keyBytes;

    CredentialKey(String subKey) {
        // keyBytes depend on the prefix, subKey and TextCharsets.DEFAULT; changing any of them
        // changes every key.
        byte[] bytes = "norverio.source.".concat(subKey).getBytes(TextCharsets.DEFAULT);
        bytes.getClass();
        this.keyBytes = bytes;
    }
}
