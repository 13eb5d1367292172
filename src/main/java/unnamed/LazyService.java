package unnamed;

/** A service the app's component creates on the first {@code get()} and hands out after that (Dagger's Lazy). */
public interface LazyService<T> {
    T get();
}
