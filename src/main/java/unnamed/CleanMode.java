package unnamed;

/**
 * How UrlUtils3.cleanUrl cleans a typed field: a link or a server address loses every white space character, a text
 * field (user name, password) only its leading and trailing ones.
 */
public enum CleanMode {
    LINK,
    SERVER,
    TEXT
}
