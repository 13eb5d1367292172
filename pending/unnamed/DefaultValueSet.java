/*
 * MediaItem subclass that adds nothing and passes its builder straight to MediaItem.
 */
package unnamed;

public final class DefaultValueSet extends MediaItem {
  public DefaultValueSet(MediaItemBuilder mediaItemBuilder) {
    super(mediaItemBuilder);
  }
}
