package unnamed;

/** A link or server field that is not a usable web address, and why: no valid host, or not http(s). */
public final class InvalidUrl implements UrlResult {
    public final UrlIssue issue;

    public InvalidUrl(UrlIssue issue) {
        this.issue = issue;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof InvalidUrl && ((InvalidUrl) other).issue == this.issue;
    }

    @Override
    public int hashCode() {
        return this.issue.hashCode();
    }

    @Override
    public String toString() {
        return "InvalidUrl(issue=" + this.issue + ")";
    }
}
