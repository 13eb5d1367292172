/*
 * Lists the four account kinds: user, Xtream, header and public.
 */
package unnamed;

public enum AccountKind {
   USER,
   XTREAM,
   HEADER,
   PUBLIC;
}
