/*
 * Snapshot of an account's login details with value equality and two derived checks.
 * isAtConnectionLimit compares the active count with the limit. checkStatus maps the account to at
 * most one LoginProblem using a fixed priority: authentication, then status, then the expiry time
 * against a caller-supplied clock, then the OTHER status.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class XtreamAccount {
   public final boolean authenticated;
   public final AccountStatus status;
   public final Long expiresAtMillis;
   public final Integer maxConnections;
   public final Integer activeConnections;
   /**
    * Must be non-null, because equals and hashCode call its methods directly.
    */
   public final ArrayList allowedOutputFormats;
   public final Boolean isTrial;
   public final XtreamServerInfo server;

   public XtreamAccount(boolean authenticated, AccountStatus status, Long expiresAtMillis, Integer maxConnections, Integer activeConnections, ArrayList allowedOutputFormats, Boolean isTrial, XtreamServerInfo server) {
      super();
      this.authenticated = authenticated;
      this.status = status;
      this.expiresAtMillis = expiresAtMillis;
      this.maxConnections = maxConnections;
      this.activeConnections = activeConnections;
      this.allowedOutputFormats = allowedOutputFormats;
      this.isTrial = isTrial;
      this.server = server;
   }

   /**
    * Returns the stored list itself, so a caller that changes it also changes this account's
    * equality and hash.
    */
   public final List getAllowedOutputFormats() {
      return this.allowedOutputFormats;
   }

   public final boolean isAuthenticated() {
      return this.authenticated;
   }

   public final Long getExpiresAtMillis() {
      return this.expiresAtMillis;
   }

   public final Integer getMaxConnections() {
      return this.maxConnections;
   }

   public final XtreamServerInfo getServer() {
      return this.server;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof XtreamAccount)) {
         return false;
      } else {
         XtreamAccount account = (XtreamAccount)other;
         if (this.authenticated != account.authenticated) {
            return false;
         } else if (this.status != account.status) {
            return false;
         } else if (!ObjectsUtil.areEqual(this.expiresAtMillis, account.expiresAtMillis)) {
            return false;
         } else if (!ObjectsUtil.areEqual(this.maxConnections, account.maxConnections)) {
            return false;
         } else if (!ObjectsUtil.areEqual(this.activeConnections, account.activeConnections)) {
            return false;
         } else if (!this.allowedOutputFormats.equals(account.allowedOutputFormats)) {
            return false;
         } else if (!ObjectsUtil.areEqual(this.isTrial, account.isTrial)) {
            return false;
         } else {
            return ObjectsUtil.areEqual(this.server, account.server);
         }
      }
   }

   /**
    * Example: with max 2 and active 2, the result is true; with max 2 and active 1, it is false. A
    * missing count on either side gives false.
    */
   public final boolean isAtConnectionLimit() {
      Integer max = this.maxConnections;
      Integer active = this.activeConnections;
      boolean atLimit;
      if (max != null && active != null) {
         int limit = max;
         // A non-positive limit never reports the account as full; for example, max 0 with active
         // 5 gives false.
         if (limit > 0) {
            if (active >= limit) {
               atLimit = true;
            } else {
               atLimit = false;
            }

            return atLimit;
         }
      }

      return false;
   }

   /**
    * The checks return at the first match, so a banned account that is also past its expiry
    * reports BANNED, not EXPIRED.
    */
   public final LoginProblem checkStatus(long nowMillis) {
      if (!this.authenticated) {
         return LoginProblem.REJECTED;
      }
      AccountStatus current = this.status;
      if (current == AccountStatus.BANNED) {
         return LoginProblem.BANNED;
      }
      if (current == AccountStatus.DISABLED) {
         return LoginProblem.DISABLED;
      }
      if (current == AccountStatus.EXPIRED) {
         return LoginProblem.EXPIRED;
      }
      Long expiresAt = this.expiresAtMillis;
      // Expiry is inclusive: expiresAt 1000 at nowMillis 1000 counts as expired. Because this
      // check comes before the OTHER check, an expired OTHER account reports EXPIRED rather than
      // INACTIVE.
      if (expiresAt != null && expiresAt <= nowMillis) {
         return LoginProblem.EXPIRED;
      }
      if (current == AccountStatus.OTHER) {
         return LoginProblem.INACTIVE;
      }
      // No problem was found, which also covers a null status on an authenticated account that has
      // not expired.
      return null;
   }

   @Override
   public final int hashCode() {
      // Folds every field that equals compares, in the same order, with each null contributing 0.
      // A field added to equals must also be added here.
      int result = Boolean.hashCode(this.authenticated) * 31;
      AccountStatus currentStatus = this.status;
      result = (result + (currentStatus == null ? 0 : currentStatus.hashCode())) * 31;
      Long expiresAt = this.expiresAtMillis;
      result = (result + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31;
      Integer max = this.maxConnections;
      result = (result + (max == null ? 0 : max.hashCode())) * 31;
      Integer active = this.activeConnections;
      result = (result + (active == null ? 0 : active.hashCode())) * 31;
      result = (this.allowedOutputFormats.hashCode() + result) * 31;
      Boolean trial = this.isTrial;
      result = (result + (trial == null ? 0 : trial.hashCode())) * 31;
      XtreamServerInfo serverInfo = this.server;
      return result + (serverInfo != null ? serverInfo.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "XtreamAccount(authenticated=" + this.authenticated + ", status=" + this.status + ", expiresAtMillis=" + this.expiresAtMillis + ", maxConnections=" + this.maxConnections + ", activeConnections=" + this.activeConnections + ", allowedOutputFormats=" + this.allowedOutputFormats + ", isTrial=" + this.isTrial + ", server=" + this.server + ")";
   }
}
