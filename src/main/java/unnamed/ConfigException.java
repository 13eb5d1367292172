/*
 * Checked exception whose message is also kept in the public detail field.
 */
package unnamed;

public final class ConfigException extends Exception {

    public final String detail;

    public ConfigException(String message) {
        super(message);
        this.detail = message;
    }
}
