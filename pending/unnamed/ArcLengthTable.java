/*
 * Runs once at class load. It picks a mode from a type code, then turns paired source and
 * destination points into one TrackGrouper per pair. For a pair whose x and y both change, and
 * whose mode is not 3, it measures a quarter-ellipse arc between the two points. It writes the
 * running lengths into the shared ComposeHelpers2.lookupTable, turns them into fractions, and
 * searches that table for each whole percentage. The table is a static array held by another
 * class, so each pass overwrites what the last one left there.
 */
package unnamed;

import java.util.Arrays;

public abstract class ArcLengthTable {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        int[] modes = new int[2];
        float[][] modeData = {new float[2], new float[2]};
        int modeType = modes[0];
        int mode = 5;
        // Maps the type code to a mode: 0 gives 3, 1 gives 1, 2 or 3 give 2, 4 gives 4, 5 keeps
        // the starting 5, and any other code gives 1.
        if (modeType != 0) {
            if (modeType != 1) {
                if (modeType == 2 || modeType == 3) {
                    mode = 2;
                } else if (modeType == 4) {
                    mode = 4;
                } else if (modeType != 5) {
                    mode = 1;
                }
            } else {
                mode = 1;
            }
        } else {
            mode = 3;
        }
        float[] srcPoints = modeData[0];
        float[] dstPoints = modeData[1];
        int pairCount = srcPoints.length / 2;
        // There is one segment per x,y pair plus one for a trailing odd value, so an array length
        // of 4 gives 2 segments and a length of 5 gives 3.
        int segmentCount = srcPoints.length % 2 + pairCount;
        TrackGrouper[] segments = new TrackGrouper[segmentCount];
        for (int segment = 0; segment < segmentCount; segment++) {
            int xIndex = segment << 1;
            Object defaultGrouper = TrackGrouper.DEFAULT;
            float srcX = srcPoints[xIndex];
            int yIndex = xIndex + 1;
            float srcY = srcPoints[yIndex];
            float dstX = dstPoints[xIndex];
            float dstY = dstPoints[yIndex];
            TrackGrouper grouper = new TrackGrouper((byte) 6);
            float deltaX = dstX - srcX;
            // Mode 3 skips the arc table, and so does a move where either the x or the y change is
            // under 0.001, because the ellipse would flatten into a line.
            if (mode != 3 && !(Math.abs(deltaX) < 0.001F) && !(Math.abs(dstY - srcY) < 0.001F)) {
                float deltaY = srcY - dstY;
                float[] lookupTable = ComposeHelpers2.lookupTable;
                // Accumulate the length of a quarter ellipse arc in 90 one-degree steps.
                float totalLength = 0.0F;
                int step = 1;
                float previousX = 0.0F;
                float previousY = deltaY;
                while (true) {
                    // The angle is step degrees in radians, so step 90 reaches a quarter turn.
                    double angle = (float) (step * 90.0 / 90.0 * 0.017453292519943295);
                    float sin = (float) Math.sin(angle);
                    float cos = (float) Math.cos(angle);
                    // Points lie on an ellipse with semi-axes deltaX and deltaY, starting from (0,
                    // deltaY) at angle 0; each chord between neighbouring points is added to the
                    // running length.
                    float pointX = sin * deltaX;
                    float pointY = cos * deltaY;
                    totalLength += (float) Math.hypot(pointX - previousX, pointY - previousY);
                    lookupTable[step] = totalLength;
                    if (step == 90) {
                        break;
                    }
                    step++;
                    previousX = pointX;
                    previousY = pointY;
                }
                // Normalize to fractions of the total arc length.
                int index = 1;
                while (true) {
                    // After this pass entry 90 equals 1, and entries 1 to 89 rise toward it.
                    lookupTable[index] /= totalLength;
                    if (index == 90) {
                        break;
                    }
                    index++;
                }
                for (int percent = 0; percent < 101; percent++) {
                    int found = Arrays.binarySearch(lookupTable, 0, 91, percent / 100.0F);
                    if (found < 0 && found != -1) {
                        // A miss returns minus the insertion point minus one, so -found is the
                        // insertion point plus one. For found -5 the insertion point is 4 and
                        // entries 3 and 4 are read, which bracket the searched fraction. found -1
                        // is excluded because an insertion at 0 has no entry below it.
                        int insertionPoint = -found;
                        float lower = lookupTable[insertionPoint - 2];
                        float upper = lookupTable[insertionPoint - 1];
                    }
                }
            }
            segments[segment] = grouper;
        }
    }
}
