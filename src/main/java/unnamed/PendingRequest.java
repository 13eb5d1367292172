/*
 * Holds a payload that is either a single NormalisedEntry or a List of them, together with a tag
 * and the fallback entry's category taken at construction.
 */
package unnamed;

import java.util.List;

public final class PendingRequest {
  public final Object payload;
  public final String tag;
  public Category sourceItem;
  public int retryCount;
  public long timestampUs;

  public PendingRequest(Object payload, NormalisedEntry fallbackItem, String tag) {
    this.payload = payload;
    this.tag = tag;
    this.sourceItem = fallbackItem.category;
  }

  public NormalisedEntry getFirstItem() {
    if (payload instanceof NormalisedEntry) {
      return (NormalisedEntry) payload;
    } else {
      // A List payload must be non-empty, or get(0) throws IndexOutOfBoundsException.
      return (NormalisedEntry) ((List) payload).get(0);
    }
  }
}
