/*
 * Converts a list of stored records into display entries: FilmEntry for kind 0 and SeriesEntry for
 * any other kind. Each call opens one AddressEncoder over the codec and uses it to encode poster,
 * film or backdrop addresses. The encoder is handed to CloseSupport.closeFinally on both the
 * success and the failure path. Every entry built in a call gets the same timestamp value, and
 * throwables pass through sneakyThrow unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ProgrammeListLoader implements Supplier2 {
   /**
    * A value of 0 expects ItemRecord elements and any other value expects SeriesRecord; an element
    * of the other type fails the cast.
    */
   public final byte kind;
   public final SealedValueCodec db;
   public final List items;
   /**
    * Copied into every entry of the result rather than taken from the records.
    */
   public final long timestamp;

   public ProgrammeListLoader(SealedValueCodec db, List items, long timestamp, byte kind) {
      this.kind = kind;
      this.db = db;
      this.items = items;
      this.timestamp = timestamp;
   }

   @Override
   public final Object invoke() {
      try {
         byte kind = this.kind;
         Iterable items = this.items;
         SealedValueCodec db = this.db;
         long timestamp = this.timestamp;
         switch (kind) {
            case 0: {
               AddressEncoder encoder = new AddressEncoder(db);
               ArrayList list;
               try {
                  list = new ArrayList<>(ComposeUtilKt.sizeOrDefault(items, 10));
                  for (Object element : items) {
                     ItemRecord item = (ItemRecord) element;
                     VideoQuality quality = item.videoQuality;
                     // The quality enum is stored by its constant name, and null stays null.
                     String videoQuality = (quality == null)
                           ? null
                           : quality.name();
                     String posterRaw = item.posterUrl;
                     // Only non-null addresses are encoded, so a missing poster leaves the entry's
                     // poster null.
                     AddressRequest posterUrl = (posterRaw == null)
                           ? null
                           : encoder.encode(posterRaw, AddressKey.POSTER_URL);
                     String filmRaw = item.filmUrl;
                     AddressRequest filmUrl = (filmRaw == null)
                           ? null
                           : encoder.encode(
                                 DisplayTextUtils.joinUaRef(filmRaw, item.userAgent, item.referer),
                                 AddressKey.FILM_URL);
                     long effectiveTime = item.effectiveTime();
                     Genre genre = item.genre;
                     // The genre's value is narrowed to int and boxed; a record with no genre
                     // yields null.
                     Integer genreValue = (genre == null) ? null : (int) genre.value;
                     // categoryId fills two argument slots and the last argument is always null;
                     // status and provider are dereferenced, so a record missing either throws
                     // NullPointerException, and the encoder is then closed with that failure.
                     list.add(new FilmEntry(item.recordId, item.hubKey, item.ref, item.sortKey, item.categoryId,
                           item.name, item.headline, item.slug, item.releaseYear, item.seasonCount,
                           item.durationSeconds, item.foundAt, item.onDisc, item.releaseDate, item.synopsis,
                           videoQuality, item.trailerUrl, item.iconId, posterUrl, filmUrl, effectiveTime,
                           timestamp, item.addedAt, genreValue, item.status.code, item.genreRef,
                           item.genreName, item.trackingId, item.categoryId, item.provider.id, null));
                  }
               } catch (Throwable e) {
                  // close the encoder with the failure attached, then rethrow it
                  try {
                     // Rethrowing inside try lets the finally close the encoder before the
                     // exception leaves, with the original exception kept.
                     throw e;
                  } finally {
                     CloseSupport.closeFinally(encoder, e);
                  }
               }
               // Reached only when the loop finished, so closeFinally runs once per call, here
               // with a null cause.
               CloseSupport.closeFinally(encoder, null);
               return list;
            }
            default: {
               AddressEncoder encoder = new AddressEncoder(db);
               ArrayList list;
               try {
                  list = new ArrayList<>(ComposeUtilKt.sizeOrDefault(items, 10));
                  for (Object element : items) {
                     SeriesRecord item = (SeriesRecord) element;
                     VideoQuality quality = item.videoQuality;
                     String videoQuality = (quality == null)
                           ? null
                           : quality.name();
                     String posterRaw = item.posterUrl;
                     AddressRequest posterUrl = (posterRaw == null)
                           ? null
                           : encoder.encode(posterRaw, AddressKey.POSTER_URL);
                     String backdropRaw = item.backdropUrl;
                     // Series entries encode a backdrop with BACKDROP_URL instead of a film
                     // address.
                     AddressRequest backdropUrl = (backdropRaw == null)
                           ? null
                           : encoder.encode(backdropRaw, AddressKey.BACKDROP_URL);
                     String firstAir = item.firstAir;
                     String lastAir = item.lastAir;
                     long effectiveTime = item.effectiveTime();
                     Genre genre = item.genre;
                     Integer genreValue = (genre == null) ? null : (int) genre.value;
                     // The argument order differs from FilmEntry: videoQuality comes before
                     // synopsis here, and firstAir and lastAir follow backdropUrl as raw strings.
                     list.add(new SeriesEntry(item.recordId, item.hubKey, item.ref, item.sortKey, item.categoryId,
                           item.name, item.headline, item.slug, item.releaseYear, item.seasonCount,
                           item.durationSeconds, item.foundAt, item.onDisc, item.releaseDate, videoQuality,
                           item.synopsis, item.trailerUrl, item.iconId, posterUrl, backdropUrl, firstAir,
                           lastAir, effectiveTime, timestamp, item.addedAt, genreValue, item.status.code,
                           item.genreRef, item.genreName, item.trackingId, item.categoryId, item.provider.id,
                           null));
                  }
               } catch (Throwable e) {
                  // close the encoder with the failure attached, then rethrow it
                  try {
                     throw e;
                  } finally {
                     CloseSupport.closeFinally(encoder, e);
                  }
               }
               CloseSupport.closeFinally(encoder, null);
               return list;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
