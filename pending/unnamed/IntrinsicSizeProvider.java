/*
 * Reports minimum and maximum intrinsic sizes; the height queries also take SizeLimits, the width
 * queries only the context.
 */
package unnamed;

public interface IntrinsicSizeProvider {
    int minIntrinsicWidth(LayoutContext context);

    int minIntrinsicHeight(LayoutContext context, SizeLimits limits);

    int maxIntrinsicWidth(LayoutContext context);

    int maxIntrinsicHeight(LayoutContext context, SizeLimits limits);
}
