/*
 * Declares a set of playback event callbacks, each with an empty default body, so an implementer
 * overrides only the events it needs. Every method but onReset takes an int id first and may throw
 * android's RemoteException. onReset takes no arguments and declares no checked exception.
 */
package unnamed;

import android.os.RemoteException;

public interface PlaybackCallback {
   default void onChange(int id, ChangeEvent event) throws RemoteException {
   }

   default void onItem(int id, ProgrammeItem item) throws RemoteException {
   }

   default void onPlaybackStarted(int id, SourceInfo source, ProgrammeItem item, boolean first, boolean second) throws RemoteException {
   }

   default void onProgress(int id, int first, int second) throws RemoteException {
   }

   default void onReset() {
   }

   default void onStateChanged(int id, StateEvent event, boolean first, boolean second, int value) throws RemoteException {
   }

   default void onStatus(int id, PlaybackStatus status) throws RemoteException {
   }

   default void onStop(int id) throws RemoteException {
   }

   default void onTrack(int id, TrackDescriptor track) throws RemoteException {
   }
}
