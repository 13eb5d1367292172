/*
 * Six declaration kinds, with a test that groups OBJECT with ENUM_ENTRY.
 */
package unnamed;

public enum DeclarationKind {
    CLASS,
    INTERFACE,
    ENUM_CLASS,
    ENUM_ENTRY,
    ANNOTATION_CLASS,
    OBJECT;

    public final boolean isObjectOrEntry() {
        return this == OBJECT || this == ENUM_ENTRY;
    }
}
