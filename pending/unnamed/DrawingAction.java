/*
 * Implements four small callbacks in one class, chosen by the kind byte that each constructor
 * fixes. Kind 0 draws the content and then a black vertical gradient overlay whose fade points
 * come from two supplied positions. Kind 1 fills in a border builder. Kind 2 writes title,
 * description and toggle semantics. Kind 3 runs on layout: it decides once, per ModeSwitcher
 * layout state, whether to request focus on a view now or to launch a coroutine that handles it
 * later. invoke reads first, second and flag and casts them to the types its kind expects.
 */
package unnamed;

import kotlin.reflect.KProperty;
import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

import kotlin.Unit;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class DrawingAction implements Invokable {
    public final byte kind;
    /**
     * first and second change type with kind. For kind 0 they are the top and bottom position
     * suppliers. For kind 1, first supplies the bottom border and second is the top border. For
     * kind 2 they are the title and description strings, and for kind 3 the ModeSwitcher and the
     * View to focus.
     */
    public final Object first;
    public final Object second;
    /**
     * The meaning of flag depends on kind: for kind 0 it decides whether the overlay is drawn, for
     * kind 1 whether the top border is set, for kind 2 whether TOGGLE is added, and for kind 3 it
     * forces an immediate focus request.
     */
    public final boolean flag;

    /**
     * The overloads differ in parameter types and order, so the argument types alone decide which
     * kind is built.
     */
    public DrawingAction(String first, String second, boolean flag) {
        this.kind = (byte) 2;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public DrawingAction(boolean flag, Deferred2 second, Supplier2 first) {
        this.kind = (byte) 1;
        this.flag = flag;
        this.second = second;
        this.first = first;
    }

    public DrawingAction(boolean flag, Supplier2 first, Supplier2 second) {
        this.kind = (byte) 0;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    public DrawingAction(ModeSwitcher first, boolean flag, View second) {
        this.kind = (byte) 3;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        boolean focusNow = false;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        boolean flag = this.flag;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Supplier2 action = (Supplier2) first;
                Supplier2 action2 = (Supplier2) second;
                DrawScopeDelegate drawScopeDelegate = (DrawScopeDelegate) obj;
                // Throws NullPointerException on a null draw scope before anything is drawn.
                drawScopeDelegate.getClass();
                if (flag) {
                    // The content is drawn first so that the gradient rectangle drawn afterwards
                    // covers it.
                    drawScopeDelegate.drawContent2();
                    // The packed size keeps height in its low 32 bits as raw float bits, and this
                    // line unpacks it.
                    float height = Float.intBitsToFloat((int) (drawScopeDelegate.drawScope.getPackedSize() & 0xffffffffL));
                    float topValue = ((Number) action.get()).floatValue();
                    float bottomValue = ((Number) action2.get()).floatValue();
                    float px = drawScopeDelegate.toPx(UiDimens.HEADER_INSET);
                    float px2 = drawScopeDelegate.toPx(UiDimens.FOOTER_INSET);
                    Brush brush;
                    // The stop positions divide by height, so a zero or negative height skips the
                    // gradient and builds a brush from two unset colors.
                    if (height <= 0.0f) {
                        ColorValue[] colors = new ColorValue[2];
                        long unset = ColorValue.UNSET;
                        colors[0] = new ColorValue(unset);
                        colors[1] = new ColorValue(unset);
                        List list = ComposeUtilKt.listOf(colors);
                        brush = new Brush(0L, 2139095040L, null, list);
                    } else {
                        Pair3[] stops = new Pair3[7];
                        // Each clamp uses the previous stop as its lower bound, so stops never
                        // decrease. Example: height 1000, top 300, header inset 100 px and footer
                        // inset 40 px give fadeStart 0.2, fadeMid 0.26 and fadeEdge 0.3. A bottom
                        // of 500 then gives fadeEnd 0.5 and fadeCenter 0.4.
                        float fadeStart = Coroutines.clamp((topValue - px) / height, 0.0f, 1.0f);
                        float fadeMid = Coroutines.clamp((topValue - px2) / height, fadeStart, 1.0f);
                        float fadeEdge = Coroutines.clamp(topValue / height, fadeMid, 1.0f);
                        float fadeEnd = Coroutines.clamp(bottomValue / height, fadeEdge, 1.0f);
                        float fadeCenter = Coroutines.clamp((fadeEdge + fadeEnd) / 2.0f, fadeEdge, fadeEnd);
                        long black = ColorValue.BLACK;
                        // Alpha goes 1, 1, 0.72, 0.34, 0.12, 0, 0 across the seven stops, so the
                        // top is opaque black and everything below fadeEnd is clear.
                        stops[0] = new Pair3(Float.valueOf(0.0f), new ColorValue(ColorValue.withAlpha(1.0f, black)));
                        stops[1] = new Pair3(Float.valueOf(fadeStart), new ColorValue(ColorValue.withAlpha(1.0f, black)));
                        stops[2] = new Pair3(Float.valueOf(fadeMid), new ColorValue(ColorValue.withAlpha(0.72f, black)));
                        stops[3] = new Pair3(Float.valueOf(fadeEdge), new ColorValue(ColorValue.withAlpha(0.34f, black)));
                        stops[4] = new Pair3(Float.valueOf(fadeCenter), new ColorValue(ColorValue.withAlpha(0.12f, black)));
                        stops[5] = new Pair3(Float.valueOf(fadeEnd), new ColorValue(ColorValue.withAlpha(0.0f, black)));
                        stops[6] = new Pair3(Float.valueOf(1.0f), new ColorValue(ColorValue.withAlpha(0.0f, black)));
                        brush = BrushFactory.linearGradient(stops, 0.0f, height, 8);
                    }
                    DrawHelper.drawRect$default(drawScopeDelegate, brush, 0L, 0L, 0.0f, null, 6, 62);
                }
                return unit;
            }
            case 1: {
                Deferred2 border = (Deferred2) second;
                Supplier2 action3 = (Supplier2) first;
                Builder builder = (Builder) obj;
                builder.getClass();
                // Left and right always get NONE, and the top gets the stored border only when
                // flag is set.
                Deferred2 border2 = Deferred2.NONE;
                builder.setLeft(border2);
                builder.setRight(border2);
                builder.setTop(!flag ? border2 : border);
                // The bottom border is read from the supplier on every invoke, so it follows that
                // supplier's current value.
                builder.setBottom((Deferred2) action3.get());
                return unit;
            }
            case 2: {
                String title = (String) first;
                String str = (String) second;
                Builder2 task = (Builder2) obj;
                task.getClass();
                BuilderHelper.setTitle(task, title);
                if (str != null) {
                    SemanticsPropertyKey descriptionKey = SemanticsProperties.DESCRIPTION;
                    KProperty property = BuilderHelper.PROPERTIES[0];
                    descriptionKey.getClass();
                    // A non-null description is written under both DESCRIPTION and TEXT, and a
                    // null one leaves both unset.
                    task.set(descriptionKey, str);
                    task.set(SemanticsProperties.TEXT, str);
                }
                if (flag) {
                    task.set(SemanticsProperties.TOGGLE, unit);
                }
                return unit;
            }
            default: {
                ModeSwitcher modeSwitcher = (ModeSwitcher) first;
                View view = (View) second;
                ((LayoutCoordinates) obj).getClass();
                ActionState actionState = modeSwitcher.layoutState;
                // done is set before the decision is made, so only the first layout pass for this
                // ActionState requests focus or launches the coroutine.
                if (!actionState.done) {
                    actionState.done = true;
                    TabPlacement mode = modeSwitcher.getMode();
                    Deferred2 paneBorder = modeSwitcher.paneBorder;
                    mode.getClass();
                    decide: {
                        // A closed switcher, a search mode or a set flag skips the per-mode checks
                        // and focuses at once.
                        if (!modeSwitcher.isClosed && !PlacementUtils.isSearch(mode) && !flag) {
                            if (mode == TabPlacement.Trailing) {
                                // In Trailing mode focus comes now if a pinned session exists with
                                // a visible focus requester, or if the switcher is active and the
                                // pane border is visible.
                                if (modeSwitcher.pinnedSession != null && Composables.isVisibleFocus(modeSwitcher.pinnedSessionFocusRequester)
                                        || modeSwitcher.isActive && Composables.isVisibleFocus(paneBorder)) {
                                    focusNow = true;
                                }
                            } else if (mode == TabPlacement.Tabs) {
                                // In Tabs mode an inactive switcher focuses at once, and an active
                                // one waits for the pane border to be visible.
                                if (modeSwitcher.isActive) {
                                    focusNow = Composables.isVisibleFocus(paneBorder);
                                } else {
                                    focusNow = true;
                                }
                            } else if (mode == TabPlacement.PinPad) {
                                // In PinPad mode a tab-mode switcher focuses at once when the
                                // current focus is not a CursorFocus and the tab focus is visible.
                                // Otherwise it falls back to the active and pane-border test.
                                if (modeSwitcher.isTabMode) {
                                    FocusInfo focusState = modeSwitcher.focusState;
                                    if ((focusState == null || !(focusState.type instanceof CursorFocus)) && Composables.isVisibleFocus(modeSwitcher.tabFocus)) {
                                        focusNow = true;
                                        // Leaving the block here keeps focusNow true and skips the
                                        // pane-border test below.
                                        break decide;
                                    }
                                }
                                if (modeSwitcher.isActive && Composables.isVisibleFocus(paneBorder)) {
                                    focusNow = true;
                                }
                            } else if (modeSwitcher.isActive) {
                                if (modeSwitcher.isTabMode) {
                                    focusNow = Composables.isVisibleFocus(paneBorder);
                                } else if (!modeSwitcher.isPaged) {
                                    int selectedIndex = modeSwitcher.findSelectedIndex();
                                    // An index of -1 means nothing is selected, so the pane
                                    // border's visibility decides.
                                    if (selectedIndex == -1) {
                                        focusNow = Composables.isVisibleFocus(paneBorder);
                                    } else {
                                        PageLoader2 pageLoader2 = modeSwitcher.pageLayout;
                                        if (pageLoader2 != null) {
                                            List items = pageLoader2.source.getState().items;
                                            if (!items.isEmpty()) {
                                                Iterator it = items.iterator();
                                                // focus only once the selected entry is among the loaded items
                                                do {
                                                    if (!it.hasNext()) {
                                                        // When no loaded item matches, the block ends with
                                                        // focusNow still false, and the focus request is
                                                        // deferred.
                                                        break decide;
                                                    }
                                                } while (((DataPoint) it.next()).index != Paging.computeIndex(selectedIndex, modeSwitcher.entries));
                                                if (pageLoader2.isLoaded(selectedIndex)) {
                                                    focusNow = true;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    StateOwner stateOwner = modeSwitcher.pager;
                                    // In paged mode focus waits until the pager reports it is
                                    // ready, and a null pager defers it.
                                    if (stateOwner != null && stateOwner.isReady()) {
                                        focusNow = true;
                                    }
                                }
                            } else {
                                focusNow = true;
                            }
                        } else {
                            focusNow = true;
                        }
                    }
                    // When focus cannot be given now, the decision goes to a coroutine in the
                    // switcher's scope that receives the switcher and the view.
                    if (focusNow) {
                        LazyFactory.requestFocus(view);
                    } else {
                        AsyncBuilder.launch(modeSwitcher.scope, null, null, new SuspendBlock2((byte) 22, null, modeSwitcher, view), 3);
                    }
                }
                return unit;
            }
        }
    }
}
