package unnamed;

/** A value shown under a label, such as an {@link Address}. */
public interface Labelled extends UrlResult {
}
