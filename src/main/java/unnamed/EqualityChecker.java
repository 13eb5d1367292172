package unnamed;

public interface EqualityChecker {
    boolean areEqual(ck9 a, ck9 b);
}
