package unnamed;

/** A language the app offers: its locale tag ("pt-BR") and its name in that language. */
public final class LanguageOption {
    public final String tag;
    public final String name;

    public LanguageOption(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }
}
