package unnamed;

/**
 * getTrackNumber and getBitrate return boxed types, so they can be null.
 */
public interface MediaTrack {
   WeakLevel getConfig();
   String getTitle();
   String getArtist();
   long getDurationMs();
   String getUri();
   Integer getTrackNumber();
   Long getBitrate();
   String getKey();
   long getStartTimeMs();
   long getOffsetMs(long positionMs);
   long getSizeBytes();
   boolean isLive();
   String getMimeType();
   String getCodec();
}
