/*
 * Turns a Resources object into the content's formatted text: variant 0 formats the title with the
 * position, and any other variant adds the duration too. Content and variant are fixed at
 * construction, while the Resources come from invoke's argument.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourceTransform implements Invokable {
    public final VodPlayerContent content;
    public final byte variant;

    public ResourceTransform(VodPlayerContent content, byte variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object value) {
        byte variant = this.variant;
        VodPlayerContent content = this.content;
        Resources resources = (Resources) value;
        switch (variant) {
            case 0:
                 {
                    // getClass throws NullPointerException at once when the resources are null.
                    resources.getClass();
                    return Defaults3.formatPosition(resources, content.title, content.positionMs);
                }
            default:
                 {
                    resources.getClass();
                    return Defaults3.formatDuration(resources, content.title, content.positionMs, content.durationMs);
                }
        }
    }
}
