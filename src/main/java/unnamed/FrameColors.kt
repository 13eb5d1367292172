package unnamed

/**
 * The multi-screen focus frame's colours: a dark band, a light band inside it, and the dark band
 * again, so the frame shows on light and dark pictures alike; [mode] is the blend mode it is drawn with.
 */
object FrameColors {
    @JvmField val mode: Int = 3 // BlendMode.SrcOver

    @JvmField val outer: Long = PlayerStrings.FOCUSED_CONTENT

    @JvmField val inner: Long = PlayerStrings.FOCUSED_CONTAINER
}
