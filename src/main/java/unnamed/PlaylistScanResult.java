package unnamed;

import java.util.List;

/**
 * What one pass over a playlist found: the guide URLs of its #EXTM3U header, how many entries it
 * handed on and skipped, whether it saw the header and an #EXTINF line, the bytes it read, and
 * how it ended.
 */
public final class PlaylistScanResult {
    public final List guideUrls;
    public final int entries;
    public final int skipped;
    public final boolean sawHeader;
    public final long bytesRead;
    public final ParseStatus status;
    public final boolean sawExtinf;

    public PlaylistScanResult(List guideUrls, int entries, int skipped, boolean sawHeader, long bytesRead,
            ParseStatus status, boolean sawExtinf) {
        this.guideUrls = guideUrls;
        this.entries = entries;
        this.skipped = skipped;
        this.sawHeader = sawHeader;
        this.bytesRead = bytesRead;
        this.status = status;
        this.sawExtinf = sawExtinf;
    }
}
