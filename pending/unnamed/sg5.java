/*
 * Wraps a platform MediaController built from a session token's s field. If the token holds no
 * extra binder yet, the constructor asks for one with the GET_EXTRA_BINDER command and hands the
 * reply to an rg5 built on this object.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class sg5 {

  public final aj5 e;

  public final MediaController a;

  public final Object b = new Object();

  public final ArrayList c = new ArrayList<>();

  public final HashMap d = new HashMap<>();

  public sg5(Context context, aj5 sessionToken) {
    this.e = sessionToken;
    a = new MediaController(context, sessionToken.s);
    f04 binder;
    // The token's binder is read under its lock r, the same lock a() takes before its own read.
    synchronized (sessionToken.r) {
      binder = sessionToken.t;
    }
    if (binder == null) {
      a.sendCommand(
          "android.support.v4.media.session.command.GET_EXTRA_BINDER",
          /* params= */ null,
          new rg5(this));
    }
  }

  /**
   * Does nothing while the token lacks a binder; with a binder present and an empty queue c, it
   * only clears c.
   */
  public final void a() {
    ArrayList queue = c;
    aj5 sessionToken = e;
    f04 binder;
    synchronized (sessionToken.r) {
      binder = sessionToken.t;
    }
    // Nothing can be registered until the extra binder is known.
    if (binder == null) {
      return;
    }
    Iterator iterator = queue.iterator();
    while (iterator.hasNext()) {
      Object obj = iterator.next();
      StringHelpers.fatalIfNonNull(obj);
      qg5 callback = new qg5();
      d.put(null, callback);
      throw null;
    }
    queue.clear();
  }
}
