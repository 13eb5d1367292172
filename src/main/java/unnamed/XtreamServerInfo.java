/*
 * Value holder for seven server fields, any of which may be null; only timezone, nowMillis and
 * timeNow have getters. equals compares all seven with Intrinsics.areEqual, so two nulls match;
 * hashCode combines the same seven, and toString lists them in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class XtreamServerInfo {
   public final String url;
   public final Integer port;
   public final Integer httpsPort;
   public final String serverProtocol;
   public final String timezone;
   public final Long nowMillis;
   public final String timeNow;

   public XtreamServerInfo(String url, Integer port, Integer httpsPort, String serverProtocol, String timezone, Long nowMillis, String timeNow) {
      this.url = url;
      this.port = port;
      this.httpsPort = httpsPort;
      this.serverProtocol = serverProtocol;
      this.timezone = timezone;
      this.nowMillis = nowMillis;
      this.timeNow = timeNow;
   }

   public final Long getNowMillis() {
      return this.nowMillis;
   }

   public final String getTimeNow() {
      return this.timeNow;
   }

   public final String getTimezone() {
      return this.timezone;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof XtreamServerInfo)) {
         return false;
      } else {
         XtreamServerInfo that = (XtreamServerInfo) other;
         // Fields are compared in the same order hashCode folds them in, and the first difference
         // returns false.
         if (!Intrinsics.areEqual(this.url, that.url)) {
            return false;
         } else if (!Intrinsics.areEqual(this.port, that.port)) {
            return false;
         } else if (!Intrinsics.areEqual(this.httpsPort, that.httpsPort)) {
            return false;
         } else if (!Intrinsics.areEqual(this.serverProtocol, that.serverProtocol)) {
            return false;
         } else if (!Intrinsics.areEqual(this.timezone, that.timezone)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nowMillis, that.nowMillis)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.timeNow, that.timeNow);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each field is added, as 0 when null, and the sum is multiplied by 31 before the next,
      // except timeNow, which is added last with no multiply. With only timezone set to "a" (hash
      // 97), (0 + 97) times 31 gives 3007, the null nowMillis line gives 93217, and the null
      // timeNow adds 0, so the result is 93217.
      int result = (this.url == null ? 0 : this.url.hashCode()) * 31;
      result = (result + (this.port == null ? 0 : this.port.hashCode())) * 31;
      result = (result + (this.httpsPort == null ? 0 : this.httpsPort.hashCode())) * 31;
      result = (result + (this.serverProtocol == null ? 0 : this.serverProtocol.hashCode())) * 31;
      result = (result + (this.timezone == null ? 0 : this.timezone.hashCode())) * 31;
      result = (result + (this.nowMillis == null ? 0 : this.nowMillis.hashCode())) * 31;
      return result + (this.timeNow == null ? 0 : this.timeNow.hashCode());
   }

   @Override
   public final String toString() {
      // The builder goes to AppendOutlines.finish with timeNow and the closing parenthesis, which
      // supply the last part of the text.
      return AppendOutlines.finish(new StringBuilder("XtreamServerInfo(url=").append(this.url).append(", port=").append(this.port)
            .append(", httpsPort=").append(this.httpsPort).append(", serverProtocol=").append(this.serverProtocol).append(", timezone=").append(this.timezone)
            .append(", nowMillis=").append(this.nowMillis).append(", timeNow="), this.timeNow, ")");
   }
}
