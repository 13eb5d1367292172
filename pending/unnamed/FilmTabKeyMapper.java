/*
 * Wraps FilmTabsKt's movedFromKey function as a one-argument function object whose invoke casts
 * its argument to a FilmTabId and returns the moved-from key or null.
 */
package unnamed;

public final class FilmTabKeyMapper extends AbstractFunction implements Invokable {
   /**
    * Shared instance; the arguments give arity 1, the owning class, the function name and its JVM
    * signature.
    */
   public static final FilmTabKeyMapper MOVED_FROM_KEY = new FilmTabKeyMapper(1, FilmTabsKt.class, "movedFromKey", "movedFromKey(Lapp/norverio/vod/browse/FilmTabId;)Ljava/lang/String;", 1);

   // Only genre-like tabs carry a moved-from key; the fixed tabs map to null.
   @Override
   public final Object invoke(Object value) {
      FilmTabId tab = (FilmTabId)value;
      FilmTabDefaults defaults = FilmTabsKt.defaults;
      if (!(tab instanceof GenreTagA) && !(tab instanceof GenreTagB) && !(tab instanceof GenreTagC) && !tab.equals(ReligionCategory.INSTANCE) && !tab.equals(OtherTag.INSTANCE)) {
         // A tab that is in neither group reaches Errors.noBranch(); if that call returns, the tab
         // still maps to null.
         if (!tab.equals(ContinueAction.INSTANCE) && !tab.equals(NewTag.INSTANCE) && !tab.equals(GenreTagE.INSTANCE) && !tab.equals(AllTag.INSTANCE) && !tab.equals(GenreTagF.INSTANCE)) {
            Errors.noBranch();
         }

         return null;
      }

      return tab.getMovedFrom();
   }

   public FilmTabKeyMapper(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
