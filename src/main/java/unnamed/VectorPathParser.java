package unnamed;

import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.vector.PathParser;

/**
 * Parses an icon's SVG path data into a Compose Path with the served PathParser: kind 2 is VectorIcon's stroke
 * path, kind 3 its fill path, which stays null when the icon has no fill data.
 */
public final class VectorPathParser implements Supplier2 {
    public final String getKey;
    public final byte getIndexPosition;

    public VectorPathParser(String key, byte indexPosition) {
        this.getIndexPosition = indexPosition;
        this.getKey = key;
    }

    @Override
    public final Object invoke() {
        switch (this.getIndexPosition) {
            case 2:
                return parse(this.getKey);
            case 3: {
                String it = this.getKey;
                // Unlike index 2, a null key gives a null path instead of being parsed.
                return it != null ? parse(it) : null;
            }
            default:
                throw new IllegalStateException("No path kind " + this.getIndexPosition);
        }
    }

    private static androidx.compose.ui.graphics.Path parse(String pathData) {
        return new PathParser().parsePathString(pathData).toPath(AndroidPath_androidKt.Path());
    }
}
