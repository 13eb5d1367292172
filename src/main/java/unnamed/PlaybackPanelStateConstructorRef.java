/*
 * Function5 reference to the PlaybackPanelState constructor. invoke casts its first four arguments
 * to the state, progress, tracks and title and builds the panel state from them. The fifth
 * argument is cast to a Continuation, and the arity of 5 counts it alongside the four constructor
 * parameters.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function5;
import kotlin.coroutines.Continuation;

public final class PlaybackPanelStateConstructorRef extends FunctionReferenceImpl implements Function5 {
   public static final PlaybackPanelStateConstructorRef INSTANCE = new PlaybackPanelStateConstructorRef(5, PlaybackPanelState.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)V", 4);

   @Override
   public final Object invoke(Object stateArg, Object progressArg, Object tracksArg, Object titleArg, Object continuationArg) {
      VodState state = (VodState) stateArg;
      Float progress = (Float) progressArg;
      StreamTracks tracks = (StreamTracks) tracksArg;
      String title = (String) titleArg;
      Continuation continuation = (Continuation) continuationArg;
      return new PlaybackPanelState(state, progress, tracks, title);
   }

   public PlaybackPanelStateConstructorRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
