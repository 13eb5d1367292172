/*
 * Builds the shared set of HTTP separator characters once at class load.
 */
package unnamed;

public abstract class HttpTokens {

   public static final TokenSet tokenSeparators;

   static {
      tokenSeparators = BadRequests.charsOf("()<>@,;:\\\"/[]?={} \t\n\r");
   }
}
