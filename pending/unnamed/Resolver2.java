package unnamed;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface Resolver2 {
    Codec3 resolve(DataCollector rawCollector);
}
