/*
 * Decodes eight hex literals with okio's ByteString.decodeHex into a fixed set, built once when
 * the class loads. okio ByteString compares by content, so a freshly computed value matches an
 * entry whenever its bytes are the same.
 */
package unnamed;

import java.util.Set;
import okio.ByteString;

public abstract class TrustedHashes {
    public static final Set TRUSTED_HASHES;

    static {
        ByteString empty = ByteString.EMPTY;
        // decodeHex throws on malformed hex, and such an error would abort the class's static
        // initialization.
        TRUSTED_HASHES = ArrayUtil.toSet(new ByteString[]{
            ByteString.decodeHex("43bffa19d6ef651451f6841e019931e96f6f2eaeff28ab4b6f1ce4576de2717b"),
            ByteString.decodeHex("49dd353dc2b919a3770645117d0e60c16115e7d1bc259eefe734b00ea434fe5f"),
            ByteString.decodeHex("5c0660a2b164910d8ff589c18e14552e9e0ec237dcefe2cb736d41a4811f81a0"),
            ByteString.decodeHex("63ecefee431d49523bc1136c4e72d0206a477086caf606cd5cf025686c109cf8"),
            ByteString.decodeHex("92c063d67e8f14db71d288e11266ffdaf69cbf115f7bab14f3bc2f68d25e0e30"),
            ByteString.decodeHex("e0254c7fcdc265e2f0f8a428dabb75ab4ae039b4872d62f5ee57f0877d5a8a41"),
            ByteString.decodeHex("ebed6475c2c2d80fcb199f3fe8dd6e6b3ce60b77eb15d4e42c3dec0c6f5b5105"),
            ByteString.decodeHex("ec4ffa1ad0ac88081314b7aaffef6a91f97cd57291bb5ba686c5415f5eb4f6b6")
        });
    }
}
