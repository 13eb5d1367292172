/*
 * Runs TypeUtils.decodeClass once, in the constructor, on the pair yl4.f returns for the
 * annotation, and keeps that value in result; getResult returns it without decoding again.
 */
package unnamed;

import kotlin.Metadata;

public final class MetadataVersionHolder extends wa2 {
   public final xq4 result;

   public MetadataVersionHolder(Metadata metadata) {
      super();
      Pair3 decoded = yl4.f(yc2.S(metadata), metadata.d2());
      cl4 strings = (cl4) decoded.first;
      // versions older than 1.4.0 are read leniently
      xq4 parsed = TypeUtils.decodeClass((b87) decoded.second, strings, new al4(metadata.mv()).a(new al4(1, 4, 0)) < 0, 4);
      new al4(metadata.mv());
      metadata.xi();
      this.result = parsed;
   }

   public final xq4 getResult() {
      return this.result;
   }
}
