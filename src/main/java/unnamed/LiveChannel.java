/*
 * Mutable record for one live channel: a fixed title and creation time, an editable subtitle,
 * playback position and paused flag, error and retry bookkeeping, and a string map and tag set
 * owned by the instance. lastUpdated starts equal to createdAt. Error status is derived from
 * errorMessage rather than stored separately.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;

public final class LiveChannel {
   public String errorMessage;
   public Long position;
   public boolean paused;
   public int retryCount;
   public int index;
   public final String title;
   public String subtitle;
   public final long createdAt;
   public long lastUpdated;
   public final LinkedHashMap<String, String> extras;
   public final HashSet tags;

   public LiveChannel(long createdAt, String title, String subtitle) {
      super();
      this.title = title;
      this.subtitle = subtitle;
      this.createdAt = createdAt;
      this.lastUpdated = createdAt;
      this.extras = new LinkedHashMap();
      this.tags = new HashSet();
   }

   public final boolean getPaused() {
      return this.paused;
   }

   public final Long getPosition() {
      return this.position;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   /**
    * Returns the instance's own set, as getExtras does its map, so callers that modify them change
    * this channel directly.
    */
   public final HashSet getTags() {
      return this.tags;
   }

   public final LinkedHashMap<String, String> getExtras() {
      return this.extras;
   }

   public final long getLastUpdated() {
      return this.lastUpdated;
   }

   /**
    * True exactly when an error message is set; setting it back to null clears the error.
    */
   public final boolean getHasError() {
      boolean hasError;
      if(this.errorMessage != null) {
         hasError = true;
      } else {
         hasError = false;
      }

      return hasError;
   }

   public final String getErrorMessage() {
      return this.errorMessage;
   }

   public final String getTitle() {
      return this.title;
   }

   public final int getRetryCount() {
      return this.retryCount;
   }

   public final void setPaused(boolean paused) {
      this.paused = paused;
   }

   public final void setPosition(Long position) {
      this.position = position;
   }

   public final void setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
   }

   /**
    * retryCount changes only through this setter; nothing here increments it or ties it to
    * errorMessage.
    */
   public final void setRetryCount(int retryCount) {
      this.retryCount = retryCount;
   }

   /**
    * Copies only the title and the current subtitle; position, error state and the collections are
    * left out.
    */
   public final LiveChannelInfo toInfo() {
      return new LiveChannelInfo(this.title, this.subtitle);
   }

   @Override
   public final String toString() {
      // The text includes no field, so logging a channel reveals none of its contents.
      return "Live([redacted])";
   }
}
