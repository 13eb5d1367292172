/*
 * Immutable verdict: a channel, a count, three flags and an optional NetworkChangeReason, with
 * equals, hashCode and toString built from all six fields.
 */
package unnamed;

public final class Verdict {
  public final String channel;
  public final int count;
  public final boolean query;
  public final boolean eligible;
  public final boolean raise;
  public final NetworkChangeReason cleared;

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof Verdict) {
        Verdict other = (Verdict) obj;
        // cleared is compared by reference with ==, and may be null on either side.
        if (ObjectsUtil.equal(channel, other.channel)
          && count == other.count
          && eligible == other.eligible
          && raise == other.raise
          && query == other.query
          && this.cleared == other.cleared) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // channel is non-null here because the constructor rejects null; a null cleared contributes 0
    // to the hash.
    int result = channel.hashCode();
    result = 31 * result + Integer.hashCode(count);
    result = 31 * result + Boolean.hashCode(query);
    result = 31 * result + Boolean.hashCode(eligible);
    result = 31 * result + Boolean.hashCode(raise);
    return 31 * result + (cleared == null ? 0 : cleared.hashCode());
  }

  @Override
  public String toString() {
    // Output looks like Verdict(channel=a, count=2, query=true, eligible=false, raise=false,
    // cleared=null).
    StringBuilder stringBuilder = new StringBuilder(
      "Verdict(channel="
    )
    .append(channel)
    .append(", count=")
    .append(count)
    .append(", query=");
    stringBuilder.append(query)
                 .append(", eligible=")
                 .append(eligible)
                 .append(", raise=");
    return
         stringBuilder.append(raise)
                 .append(", cleared=")
                 .append(cleared)
                 .append(")")
                 .toString();
  }

  public Verdict(String channel, int count, boolean query, boolean eligible, boolean raise, NetworkChangeReason cleared) {
    // Throws NullPointerException for a null channel; cleared is allowed to be null.
    channel.getClass();
    this.channel = channel;
    this.count = count;
    this.query = query;
    this.eligible = eligible;
    this.raise = raise;
    this.cleared = cleared;
  }
}
