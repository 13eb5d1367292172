/*
 * Holds one film entry, with a constructor that nulls chosen optional fields by bit mask. equals
 * and hashCode cover all sixteen fields, while toString prints only seven and passes both URLs
 * through MiscUtils.redact first.
 */
package unnamed;

public final class RawFilm {
    public final String cast;
    public final String categoryId;
    public final String director;
    public final String genre;
    public final int index;
    public final Long tmdbId;
    public final String name;
    public final String containerExtension;
    public final String posterUrl;
    /**
     * providerOrder and index are primitives, so the mask never nulls them, and both take part in
     * equals and hashCode.
     */
    public final long providerOrder;
    public final Integer rating;
    public final Long seconds;
    public final Long streamId;
    public final String url;
    public final Boolean watched;
    public final Integer year;

    /**
     * Name must be non-null. Each set mask bit nulls its argument, whatever was passed: 0x10 url,
     * 0x20 rating, 0x40 seconds, 0x80 containerExtension, 0x100 watched (the adult flag), 0x200 year, 0x1000 genre, 0x2000
     * director, 0x4000 cast and 0x8000 tmdbId. Other bits are ignored; for example, mask 0x30
     * drops url and rating.
     */
    public RawFilm(Long streamId, String name, String categoryId, String posterUrl, String url, Integer rating, Long seconds, String containerExtension, Boolean watched, Integer year, long providerOrder, int index, String genre, String director, String cast, Long tmdbId, int mask) {
        name.getClass();
        // Masking is applied to the parameters before any field is set, so a masked argument never
        // reaches its field; streamId, categoryId and posterUrl have no bit and are always stored
        // as passed.
        url = (mask & 0x10) != 0 ? null : url;
        rating = (mask & 0x20) != 0 ? null : rating;
        seconds = (mask & 0x40) != 0 ? null : seconds;
        containerExtension = (mask & 0x80) != 0 ? null : containerExtension;
        watched = (mask & 0x100) != 0 ? null : watched;
        year = (mask & 0x200) != 0 ? null : year;
        genre = (mask & 0x1000) != 0 ? null : genre;
        director = (mask & 0x2000) != 0 ? null : director;
        cast = (mask & 0x4000) != 0 ? null : cast;
        tmdbId = (mask & 0x8000) != 0 ? null : tmdbId;
        this.streamId = streamId;
        this.name = name;
        this.categoryId = categoryId;
        this.posterUrl = posterUrl;
        this.url = url;
        this.rating = rating;
        this.seconds = seconds;
        this.containerExtension = containerExtension;
        this.watched = watched;
        this.year = year;
        this.providerOrder = providerOrder;
        this.index = index;
        this.genre = genre;
        this.director = director;
        this.cast = cast;
        this.tmdbId = tmdbId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RawFilm)) {
            return false;
        }
        RawFilm rawFilm = (RawFilm) obj;
        // Every field is compared, including those toString leaves out, so two films that print
        // alike can still differ.
        if (!ObjectsUtil.equal(this.streamId, rawFilm.streamId) || !ObjectsUtil.equal(this.name, rawFilm.name) || !ObjectsUtil.equal(this.categoryId, rawFilm.categoryId) || !ObjectsUtil.equal(this.posterUrl, rawFilm.posterUrl) || !ObjectsUtil.equal(this.url, rawFilm.url) || !ObjectsUtil.equal(this.rating, rawFilm.rating) || !ObjectsUtil.equal(this.seconds, rawFilm.seconds) || !ObjectsUtil.equal(this.containerExtension, rawFilm.containerExtension) || !ObjectsUtil.equal(this.watched, rawFilm.watched) || !ObjectsUtil.equal(this.year, rawFilm.year) || this.providerOrder != rawFilm.providerOrder || this.index != rawFilm.index || !ObjectsUtil.equal(this.genre, rawFilm.genre) || !ObjectsUtil.equal(this.director, rawFilm.director) || !ObjectsUtil.equal(this.cast, rawFilm.cast) || !ObjectsUtil.equal(this.tmdbId, rawFilm.tmdbId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long l = this.streamId;
        // Each step adds a field's hash, 0 for null, then multiplies by 31, in the same field
        // order as equals; the chain starts from the streamId hash times 31 before the name is
        // added.
        int hash = HashUtils.addString((l == null ? 0 : l.hashCode()) * 31, 31, this.name);
        String str = this.categoryId;
        int hash1 = (hash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.posterUrl;
        int hash2 = (hash1 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.url;
        int hash3 = (hash2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Integer num = this.rating;
        int hash4 = (hash3 + (num == null ? 0 : num.hashCode())) * 31;
        Long l2 = this.seconds;
        int hash5 = (hash4 + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str4 = this.containerExtension;
        int hash6 = (hash5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Boolean bool = this.watched;
        int hash7 = (hash6 + (bool == null ? 0 : bool.hashCode())) * 31;
        Integer num2 = this.year;
        // providerOrder and index go through the HashUtils helpers instead of a null check, since
        // they are primitives.
        int orderHash = HashUtils.addLong((hash7 + (num2 == null ? 0 : num2.hashCode())) * 31, 31, this.providerOrder);
        int indexHash = HashUtils.addInt(this.index, orderHash, 31);
        String str5 = this.genre;
        int hash9 = (indexHash + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.director;
        int hash10 = (hash9 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.cast;
        int hash11 = (hash10 + (str7 == null ? 0 : str7.hashCode())) * 31;
        Long l4 = this.tmdbId;
        // The last field, tmdbId, is added without a final multiply.
        return hash11 + (l4 != null ? l4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Both URLs are redacted before any text is built, so the raw posterUrl and url never
        // enter the result.
        String redactedPoster = MiscUtils.redact(this.posterUrl);
        String redactedUrl = MiscUtils.redact(this.url);
        StringBuilder sb = new StringBuilder("RawFilm(streamId=");
        sb.append(this.streamId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", categoryId=");
        // appendFour receives categoryId, the posterUrl label, the redacted poster and the url
        // label, in that order.
        StringHelpers.appendFour(sb, this.categoryId, ", posterUrl=", redactedPoster, ", url=");
        sb.append(redactedUrl);
        sb.append(", providerOrder=");
        sb.append(this.providerOrder);
        sb.append(", index=");
        sb.append(this.index);
        // Rating, seconds, containerExtension, watched, year, genre, director, cast and tmdbId are
        // never printed.
        sb.append(")");
        return sb.toString();
    }
}
