/*
 * Three-part version number that packs its parts into one int code; equality, hashing and ordering
 * are all based on that code.
 */
package unnamed;

public final class Version3 implements Comparable {
    public final byte major;
    public final byte minor;
    public final byte patch;
    public final int code;

    static {
        new Version3(2, 4, 21);
    }

    public Version3(int i, int i2, int i3) {
        this.major = (byte) i;
        this.minor = (byte) i2;
        this.patch = (byte) i3;
        // Each part must lie between 0 and 255, so a part of 256 or -1 throws
        // IllegalArgumentException with all three parts in the message.
        if (i < 0 || i >= 256 || i2 < 0 || i2 >= 256 || i3 < 0 || i3 >= 256) {
            StringBuilder sb = new StringBuilder("Version components are out of range: ");
            sb.append(i);
            sb.append(".");
            sb.append(i2);
            sb.append(".");
            sb.append(i3);
            throw new IllegalArgumentException(sb.toString().toString());
        }
        // Example: 2.4.21 packs to 2 shifted left 16, plus 4 shifted left 8, plus 21, which is
        // 132117.
        this.code = (i << 16) + (i2 << 8) + i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Version3 version3 = obj instanceof Version3 ? (Version3) obj : null;
        if (version3 == null) {
            return false;
        }
        return this.code == version3.code;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Masking with 0xFF undoes byte sign extension, so a stored part of 200 prints as 200, not
        // -56.
        sb.append(this.major & 0xFF);
        sb.append(".");
        sb.append(this.minor & 0xFF);
        sb.append(".");
        sb.append(this.patch & 0xFF);
        return sb.toString();
    }

    @Override
    public final int compareTo(Object obj) {
        Version3 version3 = (Version3) obj;
        version3.getClass();
        // Codes stay between 0 and 16777215, so the subtraction cannot overflow.
        return this.code - version3.code;
    }
}
