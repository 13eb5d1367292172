package unnamed;

/** Where a declaration comes from; NO_SOURCE (also NONE) stands for declarations with no source. */
public interface Visibility2 {
    Visibility2 NO_SOURCE = new Visibility2() {
        @Override
        public String toString() {
            return "NO_SOURCE";
        }
    };
    Visibility2 NONE = NO_SOURCE;
}
