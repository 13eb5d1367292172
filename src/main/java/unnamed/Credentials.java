package unnamed;

/** The login data of a source, such as an Xtream account's ({@link XtreamLogin}). */
public interface Credentials extends UrlResult {
}
