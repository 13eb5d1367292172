/*
 * Three playback commands, plus a supplier that builds a new enum serializer on each call.
 */
package unnamed;

import kotlinx.serialization.internal.EnumsKt;

public enum PlaybackAction {

    PLAY_PAUSE,
    PLAY,
    PAUSE;




    public static final Supplier2 SERIALIZER = () -> EnumsKt.createSimpleEnumSerializer("app.norverio.PlaybackAction", values());

}
