/*
 * Maps a one-byte opcode to a single-argument action and casts the argument to the type that
 * opcode expects. The opcodes cover session flushing and entry removal, semantics finishing,
 * conversion of strokes and contexts, invalidation of layout nodes, a resource lookup from
 * composition locals, logging, and parsing of navigation paths. Most branches return Unit. The
 * converters and lookups return the value they produce, or null when there is none.
 */
package unnamed;

import androidx.collection.MutableScatterMap;

import androidx.navigation.NavDestination;

import kotlin.Result;
import kotlin.Unit;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.util.Iterator;

public final class OpDispatch implements Invokable {
    /**
     * Fixed at construction, so each instance always runs the same branch of invoke.
     */
    public final byte opcode;

    public OpDispatch(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        byte opcode = this.opcode;
        Object obj2 = null;
        switch (opcode) {
            // Opcodes 0, 4 and 5 only cast the argument and throw on null, then return Unit.
            case 0:
                ((Long) obj).getClass();
                return unit;
            case 1:
                // A ready, unclosed session is handled in one of three ways. If the owner has a
                // pending item, the state is only flushed. If there is no callback, pending,
                // pendingArg and handler are cleared and then flushed. Otherwise pending and
                // pendingArg are cleared, the handle is scheduled and the callback becomes the
                // handler.
                SessionHandle sessionHandle = (SessionHandle) obj;
                if (sessionHandle.isReady()) {
                    SessionState sessionState = sessionHandle.state;
                    if (!sessionState.closed) {
                        Invokable callback = sessionHandle.owner.getCallback();
                        if (sessionHandle.owner.getPending() != null) {
                            sessionState.flush();
                            return unit;
                        } else if (callback == null) {
                            sessionState.pending = null;
                            sessionState.pendingArg = null;
                            sessionState.handler = null;
                            sessionState.flush();
                            return unit;
                        } else {
                            sessionState.pending = null;
                            sessionState.pendingArg = null;
                            sessionState.schedule(sessionHandle, 9223372034707292159L, 0L);
                            sessionState.handler = callback;
                            return unit;
                        }
                    }
                    return unit;
                }
                return unit;
            case 2:
                SessionHandle sessionHandle2 = (SessionHandle) obj;
                if (sessionHandle2.isReady()) {
                    // The handle's key is looked up in the state's map, and a null map counts as
                    // no entry. A found entry is removed from the resolver when one exists, then
                    // detached and released in that order.
                    NavRouteKey navRouteKey = sessionHandle2.key;
                    if (navRouteKey != null) {
                        SessionState sessionState2 = sessionHandle2.state;
                        MutableScatterMap propertyMap = sessionState2.map;
                        if (propertyMap != null) {
                            obj2 = (PropertyEntry) propertyMap.get(navRouteKey);
                        }
                        PropertyEntry propertyEntry = (PropertyEntry) obj2;
                        if (propertyEntry != null) {
                            NavRouteResolver navRouteResolver = sessionState2.resolver;
                            if (navRouteResolver != null) {
                                navRouteResolver.remove(navRouteKey);
                            }
                            sessionState2.detach(propertyEntry);
                            propertyEntry.release();
                            return unit;
                        }
                        return unit;
                    }
                    return unit;
                }
                return unit;
            case 3:
                Builder2 task = (Builder2) obj;
                task.getClass();
                BuilderHelper.finish(task);
                return unit;
            case 4:
                ((HomeChannel) obj).getClass();
                return unit;
            case 5:
                ((HomeTab) obj).getClass();
                return unit;
            // Opcodes 6 and 7 both convert the Stroke with StrokeMapper.toPlatform and wrap the
            // result in different holder types.
            case 6:
                Stroke stroke = (Stroke) obj;
                stroke.getClass();
                return new StrokeWrapper(StrokeMapper.toPlatform(stroke));
            case 7:
                Stroke stroke2 = (Stroke) obj;
                return new PaintStroke(StrokeMapper.toPlatform(stroke2));
            case 8:
                Context context = (Context) obj;
                context.getClass();
                // Only a ContextWrapper has a base context to return, and any other Context gives
                // null because obj2 starts as null.
                if (context instanceof ContextWrapper) {
                    obj2 = ((ContextWrapper) context).getBaseContext();
                }
                return obj2;
            case 9:
                SelectionCursor cursor = (SelectionCursor) obj;
                cursor.getClass();
                // Marks the cursor as pending and returns Unit.
                cursor.pending = true;
                return unit;
            case 10:
                KeyBase keyBase = (KeyBase) obj;
                keyBase.getClass();
                return keyBase.value;
            case 11:
                ItemNode itemNode = (ItemNode) obj;
                NavDestination key = ((PlaybackSession) itemNode.getSession()).key;
                key.getClass();
                Group group = (Group) key;
                NavDestination.Companion version = NavDestination.Companion;
                Iterator iterator = Coroutines.flatten(group).iterator();
                while (iterator.hasNext()) {
                    NavDestination item = (NavDestination) iterator.next();
                }
                return null;
            case 12:
                return ((PlaybackSession) obj).position;
            case 13:
                ((Dismissable) obj).dismiss();
                return unit;
            case 14:
                LayoutNode layoutNode = (LayoutNode) obj;
                LayoutNode2 layoutNode2 = layoutNode.owner;
                // Only an attached node is updated. An exception from the update is passed to the
                // owner's reportError.
                try {
                    if (layoutNode.isAttached()) {
                        layoutNode.updateNode$outerNodes(true);
                    }
                    return unit;
                } catch (Throwable th) {
                    layoutNode2.reportError(th);
                    throw null;
                }
            case 15:
                // A node without a layer is skipped.
                LayerHolder layerHolder = ((LayoutNode) obj).layer;
                if (layerHolder != null) {
                    ((GraphicsLayer3) layerHolder).invalidate();
                }
                return unit;
            case 16:
                MeasureNode measureNode = (MeasureNode) obj;
                if (measureNode.isAttached()) {
                    measureNode.owner.reset();
                }
                return unit;
            case 17:
                // Context, Density and ResourceInfo are read from the composition-local map.
                // LocalizedResources is built only when ResourceInfo is present, and otherwise the
                // result is null.
                PersistentMap persistentMap = (PersistentMap) obj;
                int resourceId = ResourceIds.ID;
                ByteKeyHolder contextKey = AndroidCompositionLocals.CONTEXT;
                persistentMap.getClass();
                Context context2 = (Context) AsyncBuilder.resolve(persistentMap, contextKey);
                Density density = (Density) AsyncBuilder.resolve(persistentMap, DensityKeys.DENSITY);
                ResourceInfo resourceInfo = (ResourceInfo) AsyncBuilder.resolve(persistentMap, ResourceKeys.INFO);
                if (resourceInfo != null) {
                    return new LocalizedResources(context2, density, resourceInfo.locale, resourceInfo.config);
                }
                return null;
            // Opcodes 18 to 24 act only on a node whose isValid is true, so invalid nodes are left
            // alone. Opcodes 21 and 22 both call setNeedsRemeasure(false), and 23 and 24 both call
            // setNeedsRelayout(false).
            case 18:
                LayoutNode2 dirtyNode = (LayoutNode2) obj;
                if (dirtyNode.isValid()) {
                    LayoutNode2.markDirty(dirtyNode, false, 7);
                }
                return unit;
            case 19:
                LayoutNode2 measuredNode = (LayoutNode2) obj;
                if (measuredNode.isValid()) {
                    LayoutNode2.markMeasure(measuredNode, false, 7);
                }
                return unit;
            case 20:
                LayoutNode2 node = (LayoutNode2) obj;
                if (node.isValid()) {
                    node.invalidate();
                }
                return unit;
            case 21:
                LayoutNode2 node2 = (LayoutNode2) obj;
                if (node2.isValid()) {
                    node2.setNeedsRemeasure(false);
                }
                return unit;
            case 22:
                LayoutNode2 node3 = (LayoutNode2) obj;
                if (node3.isValid()) {
                    node3.setNeedsRemeasure(false);
                }
                return unit;
            case 23:
                LayoutNode2 node4 = (LayoutNode2) obj;
                if (node4.isValid()) {
                    node4.setNeedsRelayout(false);
                }
                return unit;
            case 24:
                LayoutNode2 node5 = (LayoutNode2) obj;
                if (node5.isValid()) {
                    node5.setNeedsRelayout(false);
                }
                return unit;
            case 25:
                // The result is Boolean true while the Focusable is not detached, and a null
                // argument throws first.
                obj.getClass();
                return Boolean.valueOf(!((Focusable) obj).isDetached());
            case 26:
                TransformHolder transformHolder = (TransformHolder) obj;
                return TransformHolder.wrap(transformHolder.getDelegate());
            case 27:
                Marker marker = (Marker) obj;
                return unit;
            case 28:
                String message = (String) obj;
                message.getClass();
                // A RuntimeException from Log.i is caught, so that kind of logging failure does
                // not reach the caller.
                try {
                    Log.i("PlaylistSwitch", message);
                } catch (RuntimeException ignored) {
                }
                return unit;
            // Every opcode above 28 parses a navigation path. "back" maps to BackTarget.INSTANCE.
            // "dir:" followed by a name gives OpenedByDirectionalKey with that PageLayout, so
            // "dir:CONTENT" yields PageLayout.CONTENT. Any other string gives the no-argument
            // OpenedByDirectionalKey.
            default:
                String path = (String) obj;
                path.getClass();
                Object target;
                if (path.equals("back")) {
                    target = BackTarget.INSTANCE;
                } else if (NumberParser2.startsWith(path, "dir:", false)) {
                    Object parsed;
                    try {
                        // valueOf throws for a name that is not a PageLayout constant, and the
                        // Throwable is caught and wrapped in Result.Failure.
                        parsed = PageLayout.valueOf(StringUtils.removePrefix("dir:", path));
                    } catch (Throwable e) {
                        parsed = new Result.Failure(e);
                    }
                    // unknown layout names fall back to CONTENT
                    PageLayout pageLayout = (PageLayout) (parsed instanceof Result.Failure ? PageLayout.CONTENT : parsed);
                    target = new OpenedByDirectionalKey(pageLayout);
                } else {
                    target = new OpenedByDirectionalKey();
                }
                return target;
        }
    }
}
