/*
 * A value type naming a connector, with shared HTTP and HTTPS instances; equality and the hash
 * code depend only on the name, so a new instance named "HTTP" equals HTTP.
 */
package unnamed;

public final class ConnectorType {
    public final String name;
    public static final ConnectorType HTTP = new ConnectorType("HTTP");
    public static final ConnectorType HTTPS = new ConnectorType("HTTPS");

    public ConnectorType(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ConnectorType)) {
                return false;
            }
            // A null name throws NullPointerException here and in hashCode.
            if (this.name.equals(((ConnectorType) o).name)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return EntityBuilders.finish(new StringBuilder("ConnectorType(name="), this.name, ')');
    }
}
