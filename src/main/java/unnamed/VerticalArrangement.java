/*
 * Places children one after another by writing each start offset into outPositions; the
 * constructor always sets mode 1, so instances lay out from the top and print as Arrangement#Top.
 */
package unnamed;

public final class VerticalArrangement implements Measurer {
  public final byte mode;
  public VerticalArrangement() {
    this.mode = (byte)1;
  }

  @Override
  public final void arrange(Density density, int totalSize, int[] sizes, int[] outPositions) {
    byte mode = this.mode;
    int i;
    int size;
    int length;
    int position;
    switch (mode) {
      case 0:
        // Bottom: start where the summed sizes end flush with totalSize
        int total = 0;
        for (int sizeValue : sizes) {
          total += sizeValue;
        }
        length = sizes.length;
        // With totalSize 100 and sizes 10, 20, 5 the start is 65, giving offsets 65, 75, 95.
        position = totalSize - total;
        i = 0;
        size = 0;
        while (i < length) {
          int element = sizes[i];
          outPositions[size] = position;
          position += element;
          ++i;
          ++size;
        }
        return;
      default:

        // Top: offsets are running sums from 0, so sizes 10, 20, 5 give 0, 10, 30.
        length = sizes.length;
        i = 0;
        size = 0;
        position = 0;
        while (i < length) {
          int element = sizes[i];
          outPositions[size] = position;
          position += element;
          ++i;
          ++size;
        }
        return;
    }
  }

  @Override
  public final String toString() {
    switch (this.mode) {
      case 0:
        return "Arrangement#Bottom";
      default:

        return "Arrangement#Top";
    }
  }
}
