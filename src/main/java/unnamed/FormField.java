package unnamed;

/** A field of the add-source form, in the order of the form's label, error and length tables. */
public enum FormField {
    PLAYLIST,
    SERVER,
    USERNAME,
    PASSWORD
}
