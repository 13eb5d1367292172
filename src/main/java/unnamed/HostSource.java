package unnamed;

/** Something that names a host, such as {@link UrlHost}. */
public interface HostSource {
    String host();
}
