/*
 * Immutable value of a number with a stem, a stem key and a suffix, compared, hashed and printed
 * field by field.
 */
package unnamed;

public final class NumberName {

    public final int number;
    public final String stem;
    public final String stemKey;
    public final String suffix;

    /**
     * stem and stemKey must not be null and throw NullPointerException at once; suffix may be
     * null.
     */
    public NumberName(int i, String str, String str2, String str3) {
        str.getClass();
        str2.getClass();
        this.stem = str;
        this.stemKey = str2;
        this.number = i;
        this.suffix = str3;
    }

    public final String getStem() {
        return this.stem;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumberName)) {
            return false;
        }
        NumberName numberName = (NumberName) obj;
        if (!ObjectUtils.areEqual(this.stem, numberName.stem)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.stemKey, numberName.stemKey)) {
            return false;
        }
        if (this.number != numberName.number) {
            return false;
        }
        return ObjectUtils.areEqual(this.suffix, numberName.suffix);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes stem, stemKey, number and suffix in turn with multiplier 31; a null suffix adds 0,
        // so it still hashes.
        int iD = HashUtils.hashWithString(this.stem.hashCode() * 31, 31, this.stemKey);
        int iA = HashUtils.hashWithInt(this.number, iD, 31);
        String str = this.suffix;
        return iA + (str == null ? 0 : str.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        String str = this.stem;
        String str2 = this.stemKey;
        int i = this.number;
        String str3 = this.suffix;
        // Gives for example NumberName(stem=ten, stemKey=t, number=10, suffix=null); a null suffix
        // prints as null.
        StringBuilder sbV = StringHelpers.builderOf("NumberName(stem=", str, ", stemKey=", str2, ", number=");
        sbV.append(i);
        sbV.append(", suffix=");
        sbV.append(str3);
        sbV.append(")");
        return sbV.toString();
    }
}
