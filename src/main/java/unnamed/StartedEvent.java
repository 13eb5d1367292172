/*
 * Immutable event carrying a kind and a title, with equality, hashing and text built from both
 * fields.
 */
package unnamed;

public final class StartedEvent implements AppEvent, DocumentInfo {
  public final String kind;
  public final String title;

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof StartedEvent) {
        StartedEvent other = (StartedEvent) obj;
        if (kind.equals(other.kind) && ObjectsUtil.equal(title, other.title)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The kind's hash is multiplied by 31 and the title's hash is added.
    int result = kind.hashCode() * 31;
    return title.hashCode() + result;
  }

  @Override
  public String toString() {
    return StringUtils.concat(
      "Started(kind=",
      kind,
      ", title=",
      title,
      ")"
    );
  }

  public StartedEvent(String kind, String title) {
    // Throws NullPointerException for a null title, so title is non-null when hashCode calls
    // title.hashCode().
    title.getClass();
    this.kind = kind;
    this.title = title;
  }

}
