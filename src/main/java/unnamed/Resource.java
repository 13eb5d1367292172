package unnamed;

/** Something that holds a resource until it is closed. */
public interface Resource {

    void close();
}
