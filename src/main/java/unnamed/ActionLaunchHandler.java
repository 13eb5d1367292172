/*
 * Starts a background move or status update from a UI callback. Each call first sets a state flag
 * to false and then launches one coroutine in scope. kind picks both the request type and the task
 * variant, which is passed on as the last byte. Kind 0 is a move with variant 0, kind 1 a status
 * update with variant 0, and kind 2 a move with variant 1. Any other value is a status update with
 * variant 1.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ActionLaunchHandler implements Invokable {
  public final CoroutineScope scope;
  public final MutableState state;
  public final ChannelSource repo;
  public final Request3 sessionFactory;
  public final MoveTargets flow;
  public final Counter resolver;
  public final MutableState fallback;
  public final byte kind;

  public ActionLaunchHandler(CoroutineScope scope, MutableState state, ChannelSource repo, Request3 sessionFactory, MoveTargets flow, Counter resolver, MutableState fallback, byte kind) {
    this.kind=kind;
    this.scope = scope;
    this.state = state;
    this.repo = repo;
    this.sessionFactory = sessionFactory;
    this.flow = flow;
    this.resolver = resolver;
    this.fallback = fallback;
  }

  @Override
  public final Object invoke(Object point) {
    byte mode = kind;
    Unit result = Unit.INSTANCE;
    MutableState state = this.state;
    CoroutineScope scope = this.scope;
    switch (mode) {
      case 0:
        {
          MoveRequest item = (MoveRequest)point;
          item.getClass();
          // The flag is set to false before launch is called, so it is already false by the time
          // the coroutine is created.
          state.setValue(Boolean.FALSE);
          AsyncBuilder.launch(scope, null, null, new ChannelMoveTask(
                  this.repo, this.sessionFactory, this.flow, item, this.resolver, this.fallback, null, (byte)0
          ), 3);
        }
        return result;
      case 1:
        {
          StatusRequest item = (StatusRequest)point;
          item.getClass();
          state.setValue(Boolean.FALSE);
          AsyncBuilder.launch(scope, null, null, new StatusUpdateCoroutine(
                  this.repo, this.sessionFactory, item, this.flow, this.resolver, this.fallback, null, (byte)0
          ), 3);
        }
        return result;
      case 2:
        {
          MoveRequest item = (MoveRequest)point;
          item.getClass();
          state.setValue(Boolean.FALSE);
          AsyncBuilder.launch(scope, null, null, new ChannelMoveTask(
                  this.repo, this.sessionFactory, this.flow, item, this.resolver, this.fallback, null, (byte)1
          ), 3);
        }
        return result;
      default:
        {
          StatusRequest valueObj = (StatusRequest)point;
          valueObj.getClass();
          state.setValue(Boolean.FALSE);
          AsyncBuilder.launch(scope, null, null, new StatusUpdateCoroutine(
                  this.repo, this.sessionFactory, valueObj, this.flow, this.resolver, this.fallback, null, (byte)1), 3);
        }
        return result;
    }
  }
}
