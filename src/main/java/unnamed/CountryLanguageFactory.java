package unnamed;

/** Kotlin's {@code to}, as the keyword and alias tables build their pairs: the first value paired with the second. */
public final class CountryLanguageFactory {
    private CountryLanguageFactory() {
    }

    public static Pair3 create(Object first, Object second) {
        return new Pair3(first, second);
    }

    public static Pair3 alias(Object first, Object second) {
        return new Pair3(first, second);
    }
}
