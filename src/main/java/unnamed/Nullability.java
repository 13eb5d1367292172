/*
 * Three constants that classify how a type treats null; they carry no data.
 */
package unnamed;

public enum Nullability {
    NOT_NULL,
    NULLABLE,
    FLEXIBLE;

    private Nullability() {
    }
}
