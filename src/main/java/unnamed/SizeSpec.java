package unnamed;

import android.content.res.Resources;

/**
 * The fixed sizes images are requested at, in pixels of the device's display. PosterManager sizes
 * every poster request to {@link #POSTER}.
 */
public enum SizeSpec {
    /** A poster tile: ScreenDimens.POSTER_WIDTH (144 dp) wide at a poster's 2:3 aspect. */
    POSTER(144.0f, 216.0f);

    public final Integer widthPx;
    public final Integer heightPx;

    SizeSpec(float widthDp, float heightDp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.widthPx = Math.round(widthDp * density);
        this.heightPx = Math.round(heightDp * density);
    }
}
