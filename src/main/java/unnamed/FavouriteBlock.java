/*
 * A value object pairing a channel key with a byte array, where equality compares the array's
 * contents. The array is stored and returned without a copy, so changing it changes equals and
 * hashCode.
 */
package unnamed;

import java.util.Arrays;

public final class FavouriteBlock {
    public final String channelKey;
    public final byte[] data;

    public FavouriteBlock(String channelKey, byte[] data) {
        // Calling getClass rejects a null key or null data with NullPointerException.
        channelKey.getClass();
        data.getClass();
        this.channelKey = channelKey;
        this.data = data;
    }

    public final String getChannelKey() {
        return this.channelKey;
    }

    public final byte[] getData() {
        return this.data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FavouriteBlock) {
            FavouriteBlock other = (FavouriteBlock) obj;
            if (ObjectsUtil.areEqual(this.channelKey, other.channelKey) && Arrays.equals(this.data, other.data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, the hash is 31 × key hash + Arrays.hashCode(data), matching the
        // content-based equals.
        int keyHash = this.channelKey.hashCode() * 31;
        return Arrays.hashCode(this.data) + keyHash;
    }

    @Override
    public final String toString() {
        // Only the key is printed; the data bytes are left out.
        return "FavouriteBlockEntity(channelKey=" + this.channelKey + ")";
    }
}
