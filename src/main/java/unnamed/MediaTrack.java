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
   /** The hash of the row's own columns (row_hash). */
   long getRowId();
   /** The provider's order of the entry (provider_order). */
   long getVersion();
   /** The hash of the provider's fields (raw_hash): equal hashes mean the entry is unchanged. */
   long getFingerprint();
}
