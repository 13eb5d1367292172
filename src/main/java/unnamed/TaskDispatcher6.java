/*
 * Bundles ten unrelated operations behind one Invokable, chosen by the kind byte: a
 * programme-overlap test against a time window, two Compose draw routines, capturing a text line
 * count, playlist parsing, a Bundle key-absence test, navigation to Home, HTTP route installation
 * and describing a serial descriptor element. A constructor fixes target and kind, and invoke then
 * switches on kind and casts target and its argument to the types that branch needs. Every
 * Throwable raised inside invoke, including the IllegalArgumentException for an unhandled kind, is
 * rethrown unchanged through sneakyThrow. Instances hold no mutable state of their own, so calls
 * need no particular order.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputConnection;
import io.ktor.http.HttpMethod;
import io.ktor.server.routing.Route;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineStart;
import java.util.Map;
import java.util.Set;
import kotlinx.serialization.descriptors.SerialDescriptor;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

/**
 * One Invokable whose behaviour is chosen by kind. handle casts target and its argument to the
 * types that kind's branch expects, so a mismatched pair fails with ClassCastException. The kinds
 * that name classes with no file yet (0 to 6, 8, 9, 11, 12, 16, 17, 19 to 21, 23, 24, 26 and the
 * default, touch dispatch) are split off into TaskDispatcher6Cases (pending/). Kind 25 (back to Home from the manage
 * route) gets the way the import's cancel found (SuspendTask kind 9) and goes Home whatever it is.
 */
public final class TaskDispatcher6 implements Invokable {
   /**
    * Chooses the invoke branch and is fixed at construction; only 7, 10, 13, 14, 15, 18, 22, 25,
    * 27 and 28 have branches, and any other value reaches the default and throws.
    */
   public final byte kind;
   /**
    * Its type depends on kind: TimeWindow for 7, FadingEdge for 10, int[] for 13,
    * ChannelRequestMapper for 14, ContentDrawScope for 15, TileRect for 18, Bundle for 22,
    * NavController for 25, PairingRequestData for 27 and SerialDescriptor for 28.
    */
   public final Object target;

   public TaskDispatcher6(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * extra is not stored, so an instance built here behaves exactly like one built by the
    * two-argument constructor with the same target and kind.
    */
   public TaskDispatcher6(Object target, Object extra, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * parser is not kept; kind 14 builds a fresh PlaylistParser on each invoke and hands it the
    * stored callback.
    */
   public TaskDispatcher6(PlaylistParser parser, ChannelRequestMapper callback) {
      this.kind = 14;
      this.target = callback;
   }

   /**
    * Registers the HTTP routes on routing. target must be a PairingRequestData, which the page
    * handlers and the /code handler receive. The lines that don't compile yet (the registries the
    * table touches) are split off into TaskDispatcher6Routes (pending/), their lines kept.
    */
   private final Object installRoutes(Object routing) {
      // Both casts throw ClassCastException when kind 27 is paired with the wrong target or
      // argument.
      PairingRequestData pairing = (PairingRequestData)this.target;
      Route routes = (Route)routing;
      ImportHelpers.applyCallback(routes, "/", new ContentEncodingCoroutine(pairing, null, (byte)0));
      ImportHelpers.applyCallback(routes, "/s/{token}", new ContentEncodingCoroutine(pairing, null, (byte)1));
      ImportHelpers.addGetRoute(routes, "/code", new PhonePageRoutes(pairing, null, (byte)7));
      // Each entry of ManifestRoutes.handler (the assets found under /phone-assets) adds one route
      // at its key path, served by its PhoneAsset.
      for (Map.Entry<?, ?> entry : ((Map<?, ?>)ManifestRoutes.handler.getValue()).entrySet()) {
         // Keys must be Strings and values PhoneAssets, otherwise the loop fails partway, after
         // some asset routes are already registered.
         String path = (String)entry.getKey();
         PhoneAsset route = (PhoneAsset)entry.getValue();
         ImportHelpers.applyCallback(routes, path, new PhonePageRoutes(route, null, (byte)8));
      }
      Regex guidePattern = InputPatterns.INTEGER_PATTERN;
      // Each route gets its own new handler instance; these three guide paths are the only ones
      // here registered through addPostRoute apart from the multi-view save.
      ImportHelpers.addPostRoute(routes, "/api/{t}/guide", new GuideRoutes(2, null, (byte)0));
      ImportHelpers.addPostRoute(routes, "/api/{t}/guide/offset", new GuideRoutes(2, null, (byte)1));
      ImportHelpers.addPostRoute(routes, "/api/{t}/guide/public", new GuideRoutes(2, null, (byte)2));
      ImportHelpers.applyCallback(routes, "/api/{t}/state", new GuideStatusBuilder());
      ImportHelpers.addGetRoute(routes, "/api/{t}/disconnect", new ApiRoutes(2, null, (byte)5));
      Regex problemPattern = CrashIdFilter.crashIdPattern;
      ImportHelpers.applyCallback(routes, "/api/{t}/problems/{id}", new ApiRoutes(2, null, (byte)4));
      ImportHelpers.applyCallback(routes, "/api/{t}/diagnostics", new ApiRoutes(2, null, (byte)2));
      LinkedHashSet languages = SupportedLanguages.supportedLanguages;
      ImportHelpers.addGetRoute(routes, "/api/{t}/language", new SettingsRoutes(2, null, (byte)15));
      ImportHelpers.addGetRoute(routes, "/api/{t}/unmove", new SettingsRoutes(2, null, (byte)10));
      // The phone's source routes (SourceImportContinuation over the source gateway, PhoneSourceManager).
      ImportHelpers.addGetRoute(routes, "/api/{t}/source", new SourceImportContinuation(2, null, (byte)0));
      SourceImportContinuation removeSource = new SourceImportContinuation(2, null, (byte)1);
      // Shares the /api/{t}/source path with the GET registered just above; Ktor tells the two
      // apart by HTTP method, and the DELETE handler is wrapped in a kind-6 ChannelRequestMapper.
      ImportHelpers.registerRoute(routes, "/api/{t}/source", HttpMethod.Companion.getDelete(), new ChannelRequestMapper(removeSource, (byte)6));
      ImportHelpers.addGetRoute(routes, "/api/{t}/sources/{id}/select", new SourceImportContinuation(2, null, (byte)2));
      SourceImportContinuation removeSourceById = new SourceImportContinuation(2, null, (byte)3);
      // Same pattern as the source DELETE: the id-based removal is wrapped in a kind-6
      // ChannelRequestMapper and bound to DELETE explicitly.
      ImportHelpers.registerRoute(routes, "/api/{t}/sources/{id}", HttpMethod.Companion.getDelete(), new ChannelRequestMapper(removeSourceById, (byte)6));
      ImportHelpers.applyCallback(routes, "/api/{t}/jobs/{id}", new SuspendTask(2, null, (byte)14));
      ImportHelpers.addGetRoute(routes, "/api/{t}/refresh", new SourceImportContinuation(2, null, (byte)4));
      ImportHelpers.addGetRoute(routes, "/api/{t}/reset", new SuspendTask(2, null, (byte)11));
      ImportHelpers.addGetRoute(routes, "/api/{t}/unhide", new SettingsRoutes(2, null, (byte)13));
      // The play request's field sets (KindSets, which the table's line names PlaybackRegistry.sessions) and the play
      // and stop routes (PlayRoutes over the play gateway, ContentAvailability).
      Set playbackSessions = KindSets.channel;
      ImportHelpers.addGetRoute(routes, "/api/{t}/play", new PlayRoutes(2, null, (byte)0));
      ImportHelpers.addGetRoute(routes, "/api/{t}/play/stop", new PlayRoutes(2, null, (byte)1));
      vi7 formatPattern = FormatUtils.DIGITS_PATTERN;
      ImportHelpers.addGetRoute(routes, "/api/{t}/pin", new PinRoute(2, null));
      ImportHelpers.addGetRoute(routes, "/api/{t}/adult", new CoroutineBody(2, null, (byte)9));
      // The catalogue's countries, categories and channels and the channel edits through the catalogue gateway (LiveAccessResolver).
      ImportHelpers.applyCallback(routes, "/api/{t}/catalogue/countries", new ApiRoutes(2, null, (byte)0));
      ImportHelpers.applyCallback(routes, "/api/{t}/catalogue/categories", new ApiRoutes(2, null, (byte)1));
      ImportHelpers.applyCallback(routes, "/api/{t}/catalogue/channels", new ChannelListRoute(2, null));
      ImportHelpers.addGetRoute(routes, "/api/{t}/channels/favourite", new ChannelEditRoutes(2, null, (byte)0));
      ImportHelpers.addGetRoute(routes, "/api/{t}/channels/hide", new ChannelEditRoutes(2, null, (byte)1));
      ImportHelpers.addGetRoute(routes, "/api/{t}/channels/move", new ChannelEditRoutes(2, null, (byte)2));
      // The settings export and its restore.
      ImportHelpers.applyCallback(routes, "/api/{t}/backup", new SettingsRoutes(2, null, (byte)2));
      // /api/{t}/backup is registered twice, once through applyCallback with SettingsRoutes kind 2
      // and once as a GET with kind 3.
      ImportHelpers.addGetRoute(routes, "/api/{t}/backup", new SettingsRoutes(2, null, (byte)3));
      ImportHelpers.addGetRoute(routes, "/api/{t}/x/{name}", new SettingsRoutes(2, null, (byte)6));
      // The tidy routes over the tidy gateway (SyncPair): user categories and moved categories of the live catalogue.
      ImportHelpers.addGetRoute(routes, "/api/{t}/tidy/category", new SettingsRoutes(2, null, (byte)17));
      ImportHelpers.addGetRoute(routes, "/api/{t}/tidy/category/rename", new CategoryRenameRoute(2, null));
      ImportHelpers.addGetRoute(routes, "/api/{t}/tidy/category/delete", new CategoryDeleteRoute(2, null));
      ImportHelpers.addGetRoute(routes, "/api/{t}/tidy/back", new CoroutineBody(2, null, (byte)14));
      ImportHelpers.addGetRoute(routes, "/api/{t}/tidy/move", new ApiRoutes(2, null, (byte)6));
      ImportHelpers.applyCallback(routes, "/api/{t}/tidy/moved", new ApiRoutes(2, null, (byte)7));
      // The multi-view routes over the multi-view gateway (PageStore): the saved layout, its save and the start on the TV.
      // The field set of a layout save (MultiLayouts, which the table's line names MultiViewRegistry.views).
      Set multiViews = MultiLayouts.allowedKeys;
      ImportHelpers.applyCallback(routes, "/api/{t}/multi", new ApiRoutes(2, null, (byte)3));
      // /api/{t}/multi likewise has two registrations: the applyCallback one just above and this
      // POST.
      ImportHelpers.addPostRoute(routes, "/api/{t}/multi", new MultiViewRoutes(2, null, (byte)1));
      ImportHelpers.addGetRoute(routes, "/api/{t}/multi/show", new MultiViewRoutes(2, null, (byte)2));
      // The VOD tabs, hides and moves over the VOD gateway (ContentRepository2).
      Regex countryPattern = CountryValidator.pattern;
      ImportHelpers.addGetRoute(routes, "/api/{t}/vod/unhide", new VodHideRoutes(2, null, (byte)0));
      ImportHelpers.addGetRoute(routes, "/api/{t}/vod/hide", new VodHideRoutes(2, null, (byte)1));
      ImportHelpers.addGetRoute(routes, "/api/{t}/vod/move", new VodMoveRoutes(2, null, (byte)0));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/tabs", new ApiRoutes(2, null, (byte)12));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/moved", new ApiRoutes(2, null, (byte)10));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/items", new VodItemsRoute(2, null));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/episodes", new EpisodesRoute(2, null));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/countries", new ApiRoutes(2, null, (byte)11));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/hidden", new ApiRoutes(2, null, (byte)8));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/targets", new ApiRoutes(2, null, (byte)9));
      ImportHelpers.addGetRoute(routes, "/api/{t}/vod/unmove", new VodMoveRoutes(2, null, (byte)1));
      // The table's last other line (the Validators registry it touches) waits in TaskDispatcher6Routes (pending/).
      return UnitResult.INSTANCE;
   }

   @Override
   public final Object invoke(Object o) {
      // Wrapping the whole switch sends every failure through sneakyThrow, which throws the same
      // object again, so callers see the original exception type, checked ones included.
      try {
         switch (this.kind) {
            case 7: {
               // Kind 7 returns a Boolean that is true only when the programme has a positive
               // length and overlaps the window, using strict comparisons throughout.
               ProgrammeEntry item = (ProgrammeEntry)o;
               TimeWindow window = (TimeWindow)this.target;
               Instant end = item.end;
               Instant start = item.start;
               // Example: window 10:00 to 11:00. A programme from 09:30 to 10:00 fails the second
               // test because its end equals window.start, so touching edges don't count. One from
               // 10:59 to 11:30 passes all three tests. A zero-length programme fails the first.
               if (end.compareTo(start) > 0
                  && end.compareTo(window.start) > 0
                  && start.compareTo(window.end) < 0) {
                  return true;
               }

               return false;
            }
            case 10: {
               kotlin.Unit result = UnitResult.INSTANCE;
               // Kind 10 draws the content unfaded up to fadeStart, then draws the rest inside a
               // layer with a brush rectangle over it. o must be the ContentDrawScope.
               FadingEdge fade = (FadingEdge)this.target;
               ContentDrawScope drawer = (ContentDrawScope)o;
               CanvasDrawer canvasDrawer = new CanvasDrawer(drawer);
               DrawState drawState = canvasDrawer.drawState;
               // The size is packed as two floats: width in the high bits, height in the low bits
               if (!(Float.intBitsToFloat((int)(canvasDrawer.size() >> 32)) <= 0.0F)
                  && !(Float.intBitsToFloat((int)(canvasDrawer.size() & 0xffffffffL)) <= 0.0F)) {
                  float fadeStart = fade.fadeStart;
                  // With fadeStart at zero or below there is nothing to draw unfaded, so this
                  // first clipped pass is skipped.
                  if (fadeStart > 0.0F) {
                     // Content before the fade is drawn unchanged
                     float height = Float.intBitsToFloat((int)(canvasDrawer.size() & 0xffffffffL));
                     long savedSize = drawState.getSize();
                     drawState.getCanvas().save();
                     try {
                        drawState.transform.clipRect(0.0F, 0.0F, fadeStart, height, 1);
                        drawer.drawContent();
                     } finally {
                        // Runs in finally with the size saved before the clip, so the state is put
                        // back even if drawContent throws.
                        DrawStateUtils.restoreState(drawState, savedSize);
                     }
                  }

                  // The layer spans from fadeStart to the full width and height, and saveLayer
                  // composites everything drawn until the matching canvas.restore through
                  // layerPaint.
                  Rect2 layerBounds = new Rect2(fade.fadeStart, 0.0F, Float.intBitsToFloat((int)(canvasDrawer.size() >> 32)),
                     Float.intBitsToFloat((int)(canvasDrawer.size() & 0xffffffffL)));
                  float fadeWidth = fade.fadeWidth;
                  float fadeHeight = Float.intBitsToFloat((int)(canvasDrawer.size() & 0xffffffffL));
                  // Packs fadeWidth as the width and the full height as the height. For example, a
                  // fadeWidth of 48 on a 200-high canvas gives float 48 high and 200 low.
                  long fadeSize = (long)Float.floatToRawIntBits(fadeWidth) << 32
                     | Float.floatToRawIntBits(fadeHeight) & 0xffffffffL;
                  CanvasOps canvas = drawState.getCanvas();
                  canvas.saveLayer(layerBounds, fade.layerPaint);
                  float clipStart = fade.fadeStart;
                  float clipWidth = Float.intBitsToFloat((int)(canvasDrawer.size() >> 32));
                  float clipHeight = Float.intBitsToFloat((int)(canvasDrawer.size() & 0xffffffffL));
                  long layerSize = drawState.getSize();
                  drawState.getCanvas().save();
                  try {
                     drawState.transform.clipRect(clipStart, 0.0F, clipWidth, clipHeight, 1);
                     drawer.drawContent();
                     // Drawn after the content, inside the same clip and layer, at fadeOffset with
                     // fadeSize, so the brush paints over the content of that region.
                     DrawingScope.drawBrushRect(drawer, fade.brush, fade.fadeOffset, fadeSize, 0.0F, null, 6, 56);
                  } catch (Throwable e) {
                     // On failure only restoreState runs before rethrowing; the saveLayer opened
                     // above is not closed on this path.
                     DrawStateUtils.restoreState(drawState, layerSize);
                     throw e;
                  }

                  // On success the inner save is popped first, then the size is reset, and only
                  // then does canvas.restore close the layer; this order matches the order in
                  // which they were pushed.
                  drawState.getCanvas().restore();
                  drawState.setSize(layerSize);
                  canvas.restore();
                  return result;
               }

               // Reached for a zero or negative size: the content is drawn with no clip, layer or
               // fade.
               drawer.drawContent();
               return result;
            }
            case 13: {
               ((int[])this.target)[0] = ((TextLayoutResult)o).getLineCount();
               return UnitResult.INSTANCE;
            }
            case 14:
               // The argument must be a PlaylistResponse, and the parse result is returned as is.
               return new PlaylistParser().parse((ChannelRequestMapper)this.target, (PlaylistResponse)o);
            case 15: {
               ((ContentDrawScope)this.target).drawContent();
               return UnitResult.INSTANCE;
            }
            case 18: {
               // Kind 18 strokes three nested rectangles, outer colour, inner colour, then outer
               // colour again, each inset so the strokes sit side by side inside the frame.
               DrawScope scope = (DrawScope)o;
               TileRect frame = (TileRect)this.target;
               float left = DensityUnits.toPx(scope, frame.left);
               float top = DensityUnits.toPx(scope, frame.top);
               float width = DensityUnits.toPx(scope, frame.width);
               float height = DensityUnits.toPx(scope, frame.height);
               int mode = FrameColors.mode;
               float outerStroke = DensityUnits.toPx(scope, 2.0F);
               float innerStroke = DensityUnits.toPx(scope, 2.0F);
               long outerColor = FrameColors.outer;
               // Strokes are centred on the rectangle edge, so a half-stroke inset keeps the outer
               // stroke inside the frame. Example with 4px strokes on a frame at (0,0) sized 100
               // by 60: the outer rectangle is at (2,2) sized 96 by 56 and covers 0 to 4px.
               float halfOuter = outerStroke / 2.0F;
               // Offsets and sizes are packed as two floats in one long: x/width high, y/height low
               long outerTopLeft = (long)Float.floatToRawIntBits(left + halfOuter) << 32
                  | Float.floatToRawIntBits(top + halfOuter) & 0xffffffffL;
               long outerSize = (long)Float.floatToRawIntBits(width - outerStroke) << 32
                  | Float.floatToRawIntBits(height - outerStroke) & 0xffffffffL;
               DrawingScope.drawColorRect(
                  scope, outerColor, outerTopLeft, outerSize, 0.0F, new StrokeSpec(outerStroke, 0.0F, 0, 0, 30), 0, 104
               );
               // Continuing the example: an inset of 2+4=6 gives (6,6) sized 88 by 48, so the
               // inner stroke covers 4 to 8px.
               float innerInset = innerStroke / 2.0F + outerStroke;
               long innerColor = FrameColors.inner;
               long innerTopLeft = (long)Float.floatToRawIntBits(left + innerInset) << 32
                  | Float.floatToRawIntBits(top + innerInset) & 0xffffffffL;
               float innerShrink = innerInset * 2.0F;
               long innerSize = (long)Float.floatToRawIntBits(width - innerShrink) << 32
                  | Float.floatToRawIntBits(height - innerShrink) & 0xffffffffL;
               DrawingScope.drawColorRect(
                  scope,
                  innerColor,
                  innerTopLeft,
                  innerSize,
                  0.0F,
                  new StrokeSpec(innerStroke, 0.0F, 0, 0, 30),
                  0,
                  104
               );
               // An inset of 4+4+2=10 gives (10,10) sized 80 by 40; the third stroke covers 8 to
               // 12px in the outer colour.
               float lastInset = outerStroke + innerStroke + halfOuter;
               long lastTopLeft = (long)Float.floatToRawIntBits(left + lastInset) << 32
                  | Float.floatToRawIntBits(top + lastInset) & 0xffffffffL;
               float lastShrink = lastInset * 2.0F;
               long lastSize = (long)Float.floatToRawIntBits(width - lastShrink) << 32
                  | Float.floatToRawIntBits(height - lastShrink) & 0xffffffffL;
               DrawingScope.drawColorRect(
                  scope,
                  outerColor,
                  lastTopLeft,
                  lastSize,
                  0.0F,
                  new StrokeSpec(outerStroke, 0.0F, 0, 0, 30),
                  0,
                  104
               );
               return UnitResult.INSTANCE;
            }
            case 22: {
               Bundle bundle = (Bundle)this.target;
               String key = (String)o;
               // Kind 22 returns true when the key is absent from the Bundle, and false when it is
               // present.
               return !bundle.containsKey(key);
            }
            case 25: {
               // Kind 25 ignores its argument.
               androidx.navigation.NavController host = (androidx.navigation.NavController)this.target;
               // The main route is Home.
               ComposeUtilKt.navigateTo(host, ReflectionHolder.factory.classOf(HomeRoute.class));
               return UnitResult.INSTANCE;
            }
            case 27:
               // Kind 27 needs a Ktor Route as its argument and returns Unit once every route is
               // added.
               return this.installRoutes(o);
            case 28: {
               SerialDescriptor descriptor = (SerialDescriptor)this.target;
               // Unboxing means a null argument throws NullPointerException here.
               int index = (Integer)o;
               String name = descriptor.getElementName(index);
               String serialName = descriptor.getElementDescriptor(index).getSerialName();
               StringBuilder builder = new StringBuilder();
               builder.append(name).append(": ").append(serialName);
               // Example: an element named "title" whose descriptor is a String's gives "title:
               // kotlin.String".
               return builder.toString();
            }
            default:
               // Covers every kind without a case above; the exception still passes through the
               // catch and sneakyThrow unchanged.
               throw new IllegalArgumentException("TaskDispatcher6 kind " + this.kind + " is in TaskDispatcher6Cases");
         }
      } catch (Throwable thrown) {
         // sneakyThrow throws by itself, so this throw is never reached; it only lets the compiler
         // treat the catch as ending the method.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so the cast performs no check at run time, and the original Throwable
      // propagates even when it is a checked exception.
      throw (T)thrown;
   }
}
