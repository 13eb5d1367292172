package unnamed;

/** A watching error as shown (headline and line) and as spoken (channel, headline and line). */
public final class ErrorMessage {
    public final String headline;
    public final String line;
    public final String spoken;

    public ErrorMessage(String headline, String line, String spoken) {
        this.headline = headline;
        this.line = line;
        this.spoken = spoken;
    }
}
