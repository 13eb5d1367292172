/*
 * A value object for a fetched source: the file handle, an optional MIME type and the data source
 * it came from, with value-style equals, hashCode and toString.
 */
package unnamed;

public final class SourceFetchResult implements FetchResult {
   public final FileHandle source;
   public final String mimeType;
   public final DataSource dataSource;

   public SourceFetchResult(FileHandle source, String mimeType, DataSource dataSource) {
      this.source = source;
      this.mimeType = mimeType;
      this.dataSource = dataSource;
   }

   public final FileHandle getSource() {
      return this.source;
   }

   public final DataSource getDataSource() {
      return this.dataSource;
   }

   @Override
   public final String toString() {
      return "SourceFetchResult(source=" + this.source + ", mimeType=" + this.mimeType + ", dataSource=" + this.getDataSource() + ')';
   }

   @Override
   public final int hashCode() {
      // source must be non-null or this throws. A null mimeType counts as 0, so the result is
      // (source hash times 31 plus type hash) times 31 plus the data source hash.
      int sourceHash = this.source.hashCode() * 31;
      String type = this.mimeType;
      int typeHash;
      if (type == null) {
         typeHash = 0;
      } else {
         typeHash = type.hashCode();
      }

      return (sourceHash + typeHash) * 31 + this.getDataSource().hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SourceFetchResult) {
            SourceFetchResult result = (SourceFetchResult)other;
            // source and mimeType are compared with equals, and mimeType goes through null-safe
            // areEqual so two null types match.
            if (this.source.equals(result.source)) {
               if (ObjectsUtil.areEqual(this.mimeType, result.mimeType)) {
                  // The data source is compared by reference, not with equals.
                  if (this.getDataSource() == result.getDataSource()) {
                     return true;
                  }
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
