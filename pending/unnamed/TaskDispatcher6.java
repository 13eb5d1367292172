package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputConnection;
import io.ktor.http.HttpMethod;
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
 * types that kind's branch expects, so a mismatched pair fails with ClassCastException. Kinds not
 * listed in the switch fall to touch dispatch.
 */
public final class TaskDispatcher6 implements Invokable {
   public final byte kind;
   public final Object target;

   public TaskDispatcher6(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * extra is accepted but not stored.
    */
   public TaskDispatcher6(Object target, Object extra, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * parser is not stored. This object always parses playlists and reports each entry to callback.
    */
   public TaskDispatcher6(PlaylistParser parser, ChannelRequestMapper callback) {
      this.kind = 14;
      this.target = callback;
   }

   /**
    * Registers every HTTP route on routing. target must be a PairingRequestData, which the page
    * handlers and the /code handler receive.
    */
   private final Object installRoutes(Object routing) {
      PairingRequestData pairing = (PairingRequestData)this.target;
      RouteBuilder routes = (RouteBuilder)routing;
      ImportHelpers.applyCallback(routes, "/", new ContentEncodingCoroutine(pairing, null, (byte)0));
      ImportHelpers.applyCallback(routes, "/s/{token}", new ContentEncodingCoroutine(pairing, null, (byte)1));
      ImportHelpers.addGetRoute(routes, "/code", new SuspendBlock2(pairing, null, (byte)7));

      // Each entry of ManifestRoutes.routes adds one route at its key path, served by its
      // StaticRoute.
      for (Map.Entry<?, ?> entry : ((Map<?, ?>)ManifestRoutes.handler.getValue()).entrySet()) {
         String path = (String)entry.getKey();
         StaticRoute route = (StaticRoute)entry.getValue();
         ImportHelpers.applyCallback(routes, path, new SuspendBlock2(route, null, (byte)8));
      }

      ImportHelpers.addGetRoute(routes, "/api/{t}/source", new SourceImportContinuation(2, null, (byte)0));
      SourceImportContinuation removeSource = new SourceImportContinuation(2, null, (byte)1);
      // This path is registered for GET above and for DELETE here, with separate handlers.
      // /api/{t}/backup and /api/{t}/multi are likewise registered twice.
      ImportHelpers.registerRoute(routes, "/api/{t}/source", HttpMethod.Companion.getDelete(), new ChannelRequestMapper(removeSource, (byte)6));
      ImportHelpers.addGetRoute(routes, "/api/{t}/sources/{id}/select", new SourceImportContinuation(2, null, (byte)2));
      SourceImportContinuation removeSourceById = new SourceImportContinuation(2, null, (byte)3);
      ImportHelpers.registerRoute(routes, "/api/{t}/sources/{id}", HttpMethod.Companion.getDelete(), new ChannelRequestMapper(removeSourceById, (byte)6));
      ImportHelpers.applyCallback(routes, "/api/{t}/jobs/{id}", new JobRoutes(2, null, (byte)14));
      ImportHelpers.addGetRoute(routes, "/api/{t}/refresh", new SourceImportContinuation(2, null, (byte)4));
      Regex guidePattern = InputPatterns.INTEGER_PATTERN;
      ImportHelpers.addPostRoute(routes, "/api/{t}/guide", new GuideRoutes(2, null, (byte)0));
      ImportHelpers.addPostRoute(routes, "/api/{t}/guide/offset", new GuideRoutes(2, null, (byte)1));
      ImportHelpers.addPostRoute(routes, "/api/{t}/guide/public", new GuideRoutes(2, null, (byte)2));
      LinkedHashSet languages = SupportedLanguages.supportedLanguages;
      ImportHelpers.applyCallback(routes, "/api/{t}/state", new StateRoute(2, null));
      ImportHelpers.addGetRoute(routes, "/api/{t}/disconnect", new ApiRoutes(2, null, (byte)5));
      ImportHelpers.addGetRoute(routes, "/api/{t}/language", new SettingsRoutes(2, null, (byte)15));
      ImportHelpers.addGetRoute(routes, "/api/{t}/unhide", new SettingsRoutes(2, null, (byte)13));
      ImportHelpers.addGetRoute(routes, "/api/{t}/reset", new JobRoutes(2, null, (byte)11));
      Regex problemPattern = ProblemChecks.pattern;
      ImportHelpers.applyCallback(routes, "/api/{t}/problems/{id}", new ApiRoutes(2, null, (byte)4));
      ImportHelpers.applyCallback(routes, "/api/{t}/diagnostics", new ApiRoutes(2, null, (byte)2));
      vi7 formatPattern = FormatUtils.DIGITS_PATTERN;
      ImportHelpers.addGetRoute(routes, "/api/{t}/pin", new PinRoute(2, null));
      ImportHelpers.addGetRoute(routes, "/api/{t}/adult", new ToggleRoutes(2, null, (byte)9));
      ImportHelpers.addGetRoute(routes, "/api/{t}/unmove", new SettingsRoutes(2, null, (byte)10));
      ImportHelpers.applyCallback(routes, "/api/{t}/backup", new SettingsRoutes(2, null, (byte)2));
      ImportHelpers.addGetRoute(routes, "/api/{t}/backup", new SettingsRoutes(2, null, (byte)3));
      Regex validatorPattern = Validators.pattern;
      ImportHelpers.applyCallback(routes, "/api/{t}/catalogue/countries", new ApiRoutes(2, null, (byte)0));
      ImportHelpers.applyCallback(routes, "/api/{t}/catalogue/categories", new ApiRoutes(2, null, (byte)1));
      ImportHelpers.applyCallback(routes, "/api/{t}/catalogue/channels", new ChannelListRoute(2, null));
      ImportHelpers.addGetRoute(routes, "/api/{t}/channels/favourite", new ChannelEditRoutes(2, null, (byte)0));
      ImportHelpers.addGetRoute(routes, "/api/{t}/channels/hide", new ChannelEditRoutes(2, null, (byte)1));
      ImportHelpers.addGetRoute(routes, "/api/{t}/channels/move", new ChannelEditRoutes(2, null, (byte)2));
      Regex countryPattern = CountryValidator.pattern;
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/countries", new ApiRoutes(2, null, (byte)11));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/tabs", new ApiRoutes(2, null, (byte)12));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/items", new VodItemsRoute(2, null));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/episodes", new EpisodesRoute(2, null));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/hidden", new ApiRoutes(2, null, (byte)8));
      ImportHelpers.addGetRoute(routes, "/api/{t}/vod/unhide", new VodHideRoutes(2, null, (byte)0));
      ImportHelpers.addGetRoute(routes, "/api/{t}/vod/hide", new VodHideRoutes(2, null, (byte)1));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/targets", new ApiRoutes(2, null, (byte)9));
      ImportHelpers.addGetRoute(routes, "/api/{t}/vod/move", new VodMoveRoutes(2, null, (byte)0));
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/moved", new ApiRoutes(2, null, (byte)10));
      ImportHelpers.addGetRoute(routes, "/api/{t}/vod/unmove", new VodMoveRoutes(2, null, (byte)1));
      Set playbackSessions = PlaybackRegistry.sessions;
      ImportHelpers.addGetRoute(routes, "/api/{t}/play", new PlayRoutes(2, null, (byte)0));
      ImportHelpers.addGetRoute(routes, "/api/{t}/play/stop", new PlayRoutes(2, null, (byte)1));
      Set multiViews = MultiViewRegistry.views;
      ImportHelpers.applyCallback(routes, "/api/{t}/multi", new ApiRoutes(2, null, (byte)3));
      ImportHelpers.addPostRoute(routes, "/api/{t}/multi", new MultiViewRoutes(2, null, (byte)1));
      ImportHelpers.addGetRoute(routes, "/api/{t}/multi/show", new MultiViewRoutes(2, null, (byte)2));
      ImportHelpers.addGetRoute(routes, "/api/{t}/tidy/category", new SettingsRoutes(2, null, (byte)17));
      ImportHelpers.addGetRoute(routes, "/api/{t}/tidy/category/rename", new CategoryRenameRoute(2, null));
      ImportHelpers.addGetRoute(routes, "/api/{t}/tidy/category/delete", new CategoryDeleteRoute(2, null));
      ImportHelpers.addGetRoute(routes, "/api/{t}/tidy/move", new ApiRoutes(2, null, (byte)6));
      ImportHelpers.addGetRoute(routes, "/api/{t}/tidy/back", new ToggleRoutes(2, null, (byte)14));
      ImportHelpers.applyCallback(routes, "/api/{t}/tidy/moved", new ApiRoutes(2, null, (byte)7));
      ImportHelpers.addGetRoute(routes, "/api/{t}/x/{name}", new SettingsRoutes(2, null, (byte)6));
      return UnitResult.INSTANCE;
   }

   @Override
   public final Object invoke(Object o) {
      // Every branch runs inside this try so checked exceptions from parsePlaylist can leave
      // handle, which declares none.
      try {
         switch (this.kind) {
            case 0: {
               ((PlayerSession)this.target).handler.post((Runnable)o);
               return UnitResult.INSTANCE;
            }
            case 1: {
               StreamHolder holder = (StreamHolder)this.target;
               ByteStream stream = (ByteStream)o;
               StreamAdapter adapter = new StreamAdapter(stream);
               // A null holder is allowed, and the adapter is returned either way.
               if (holder != null) {
                  holder.adapter = adapter;
               }
               return adapter;
            }
            case 2: {
               PanelController controller = (PanelController)this.target;
               Set set = (Set)o;
               // An empty set returns without taking controller.lock.
               if (!set.isEmpty()) {
                  synchronized (controller.lock) {
                     CollectionUtils.addAll(controller.pending, set);
                  }
               }
               return UnitResult.INSTANCE;
            }
            case 3: {
               BuilderHelper.setDescription((SemanticsPropertyReceiver)o, ((DescribedNode)this.target).description);
               return UnitResult.INSTANCE;
            }
            case 4: {
               Node list = (Node)this.target;
               Object[] items = list.items;
               int size = list.size;
               // Walks only the first size slots, because items may be longer than the list.
               for (int index = 0; index < size; index++) {
                  ((Releasable)items[index]).release();
               }
               return UnitResult.INSTANCE;
            }
            case 5: {
               BuilderHelper.setInfo((SemanticsScope)o, new InfoValue(((InfoNode)this.target).source.value(), 1));
               return UnitResult.INSTANCE;
            }
            case 6: {
               CatalogueChannel channel = (CatalogueChannel)o;
               Set excluded = ((CountryFilter)this.target).excludedCountries;
               CountryCodes codes = CountryCodes.INSTANCE;
               String country = channel.country;
               // The normalized code is matched when normalization succeeds, otherwise the raw
               // country. Returns true when the channel is not excluded.
               String normalized = CountryCodes.normalizeCountryCode(country);
               String key = normalized;
               if (normalized == null) {
                  key = country;
               }

               return excluded.contains(key) ^ true;
            }
            case 7: {
               ProgrammeEntry item = (ProgrammeEntry)o;
               TimeWindow window = (TimeWindow)this.target;
               Instant end = item.end;
               Instant start = item.start;
               // All comparisons are strict. The item needs a positive length and must overlap the
               // window; touching an edge is not enough. With a window of 10:00–11:00, an item
               // from 09:00 to 10:00 is rejected and one from 10:59 to 11:30 is kept.
               if (end.compareTo(start) > 0
                  && end.compareTo(window.start) > 0
                  && start.compareTo(window.end) < 0) {
                  return true;
               }

               return false;
            }
            case 8: {
               ((ServerHandle)this.target).close();
               return UnitResult.INSTANCE;
            }
            case 9: {
               InputSessionRegistry registry = (InputSessionRegistry)this.target;
               InputSession session = (InputSession)o;
               InputConnection connection = session.connection;
               if (connection != null) {
                  connection.closeConnection();
                  session.connection = null;
               }

               Node sessions = registry.sessions;
               Object[] items = sessions.items;
               int size = sessions.size;
               int found = 0;

               // Removes only the first session equal to this one. found becomes -1 if none
               // matches.
               while (true) {
                  if (found < size) {
                     if (!Equality.areEqual((SessionItem)items[found], session)) {
                        found++;
                        continue;
                     }

                     break;
                  }

                  found = -1;
                  break;
               }

               if (found >= 0) {
                  sessions.removeAt(found);
               }

               // Input stops once no sessions remain, even if this session was not in the list.
               if (sessions.size == 0) {
                  registry.inputService.stopInput();
               }

               return UnitResult.INSTANCE;
            }
            case 10: {
               kotlin.Unit result = UnitResult.INSTANCE;
               FadingEdge fade = (FadingEdge)this.target;
               ContentDrawScope drawer = (ContentDrawScope)o;
               CanvasDrawer canvasDrawer = new CanvasDrawer(drawer);
               DrawState drawState = canvasDrawer.drawState;
               // The size is packed as two floats: width in the high bits, height in the low bits
               if (!(Float.intBitsToFloat((int)(canvasDrawer.size() >> 32)) <= 0.0F)
                  && !(Float.intBitsToFloat((int)(canvasDrawer.size() & 0xffffffffL)) <= 0.0F)) {
                  float fadeStart = fade.fadeStart;
                  if (fadeStart > 0.0F) {
                     // Content before the fade is drawn unchanged
                     float height = Float.intBitsToFloat((int)(canvasDrawer.size() & 0xffffffffL));
                     long savedSize = drawState.getSize();
                     drawState.getCanvas().save();
                     try {
                        ((ClipTransform)drawState.transform).clipRect(0.0F, 0.0F, fadeStart, height, 1);
                        drawer.drawContent();
                     } finally {
                        DrawStateUtils.restoreState(drawState, savedSize);
                     }
                  }

                  // From fadeStart to the full width, the content is drawn into a layer painted
                  // with layerPaint. The brush is then drawn over a fadeWidth by height area at
                  // fadeOffset.
                  Rect2 layerBounds = new Rect2(fade.fadeStart, 0.0F, Float.intBitsToFloat((int)(canvasDrawer.size() >> 32)),
                     Float.intBitsToFloat((int)(canvasDrawer.size() & 0xffffffffL)));
                  float fadeWidth = fade.fadeWidth;
                  float fadeHeight = Float.intBitsToFloat((int)(canvasDrawer.size() & 0xffffffffL));
                  // Example: fadeWidth 24 and height 40 pack as float 24 in the high 32 bits and
                  // float 40 in the low 32 bits.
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
                     ((ClipTransform)drawState.transform).clipRect(clipStart, 0.0F, clipWidth, clipHeight, 1);
                     drawer.drawContent();
                     DrawingScope.drawBrushRect(drawer, fade.brush, fade.fadeOffset, fadeSize, 0.0F, null, 6, 56);
                  } catch (Throwable e) {
                     DrawStateUtils.restoreState(drawState, layerSize);
                     throw e;
                  }

                  // Restores in reverse order: first the clip save, then the layer from saveLayer,
                  // which composites the layer onto the canvas.
                  drawState.getCanvas().restore();
                  drawState.setSize(layerSize);
                  canvas.restore();
                  return result;
               }

               // This path is taken when the width or height is zero or negative, and it draws the
               // content with no fade.
               drawer.drawContent();
               return result;
            }
            case 11: {
               Long timestamp = (Long)this.target;
               MutablePreferences editor = (MutablePreferences)o;
               ArrayList keys = PreferenceKeys.resettableKeys;
               int index = 0;

               for (int count = keys.size(); index < count; index++) {
                  Preferences.Key key = (Preferences.Key)keys.get(index);
                  editor.remove(key);
               }

               // Every resettable key is removed. The timestamp is written only when one was
               // given.
               if (timestamp != null) {
                  editor.set(PreferenceKeys.timestampKey, timestamp);
               }

               return UnitResult.INSTANCE;
            }
            case 12: {
               ValueSink sink = (ValueSink)o;
               Object value = ((ValueSource)this.target).current();
               sink.accept(value);
               return UnitResult.INSTANCE;
            }
            case 13: {
               ((int[])this.target)[0] = ((TextLayoutResult)o).getLineCount();
               return UnitResult.INSTANCE;
            }
            case 14:
               return parsePlaylist((ChannelRequestMapper)this.target, (PlaylistResponse)o);
            case 15: {
               ((ContentDrawScope)this.target).drawContent();
               return UnitResult.INSTANCE;
            }
            case 16:
               // o is unboxed from Integer, so a null argument throws NullPointerException.
               return ((PositionResolver)this.target).resolve((Integer)o);
            case 17: {
               String query = (String)o;
               QueryOwner owner = (QueryOwner)this.target;
               CallbackHolder holder = new CallbackHolder((byte)21);
               QueryController controller = owner.controller;
               CoroutineUtils.launch(controller.scope, null, CoroutineStart.UNDISPATCHED, new QuerySubmitTask(holder, controller, query, null, (byte)0), 1);
               return UnitResult.INSTANCE;
            }
            case 18: {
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
               // A stroke is centred on its rectangle's edge, so each rectangle is inset by half
               // its stroke plus the bands outside it. With both strokes at 2 px, the outer inset
               // is 1 (band 0–2), the inner inset 3 (band 2–4) and the last inset 5 (band 4–6).
               // Each size shrinks by twice its inset, so the three bands touch with no gap or
               // overlap.
               float halfOuter = outerStroke / 2.0F;
               // Offsets and sizes are packed as two floats in one long: x/width high, y/height low
               long outerTopLeft = (long)Float.floatToRawIntBits(left + halfOuter) << 32
                  | Float.floatToRawIntBits(top + halfOuter) & 0xffffffffL;
               long outerSize = (long)Float.floatToRawIntBits(width - outerStroke) << 32
                  | Float.floatToRawIntBits(height - outerStroke) & 0xffffffffL;
               DrawingScope.drawColorRect(
                  scope, outerColor, outerTopLeft, outerSize, 0.0F, new StrokeSpec(outerStroke, 0.0F, 0, 0, 30), 0, 104
               );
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
               // The third band reuses the outer colour and stroke width.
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
            case 19: {
               // Refreshes only after a completion without an error.
               if ((Throwable)o == null) {
                  ((Refreshable)((CompletionWatcher)this.target).owner.getTarget()).refresh();
               }

               return UnitResult.INSTANCE;
            }
            case 20: {
               ((PendingRequest)this.target).finish(null);
               return UnitResult.INSTANCE;
            }
            case 21: {
               Set keys = ((SavedKeys)this.target).keys();
               // True when the key is not among the saved keys.
               return keys.contains((String)o) ^ true;
            }
            case 22: {
               Bundle bundle = (Bundle)this.target;
               String key = (String)o;
               // True when the bundle has no value under the key.
               return !bundle.containsKey(key);
            }
            case 23: {
               NavigationResolver resolver = (NavigationResolver)this.target;
               NavEntry entry = (NavEntry)o;
               Destination destination = entry.destination;
               if (destination == null) {
                  destination = null;
               }

               Object resolved = null;
               // With no destination the result is null. An equal resolved destination returns the
               // entry unchanged, and a different one builds a new entry with arguments adapted to
               // it. The result is also null when resolve returns null.
               if (destination != null) {
                  entry.arguments();
                  Destination target = resolver.resolve(destination);
                  if (target != null) {
                     if (target.equals(destination)) {
                        resolved = entry;
                     } else {
                        resolved = resolver.entryFactory().create(target, target.adaptArguments(entry.arguments()));
                     }
                  }
               }

               return resolved;
            }
            case 24: {
               StateList self = (StateList)this.target;
               // A list that contains itself prints "(this)" instead of recursing.
               if (o == self) {
                  return "(this)";
               }

               return String.valueOf(o);
            }
            case 25: {
               NavigatorHost host = (NavigatorHost)this.target;
               ComposeUtilKt.navigateTo(host, ReflectionHolder.factory.classOf(MainRoute.class));
               return UnitResult.INSTANCE;
            }
            case 26: {
               StateSet self = (StateSet)this.target;
               // A set that contains itself prints "(this)" instead of recursing.
               if (o == self) {
                  return "(this)";
               }

               return String.valueOf(o);
            }
            case 27:
               return this.installRoutes(o);
            case 28: {
               SerialDescriptor descriptor = (SerialDescriptor)this.target;
               int index = (Integer)o;
               String name = descriptor.getElementName(index);
               String serialName = descriptor.getElementDescriptor(index).getSerialName();
               StringBuilder builder = new StringBuilder();
               // Formats as "name: serialName".
               builder.append(name).append(": ").append(serialName);
               return builder.toString();
            }
            default: {
               TouchTarget touchTarget = (TouchTarget)this.target;
               MotionEvent event = (MotionEvent)o;
               ((TouchDispatcher)touchTarget.touchHandler()).dispatch(event);
               return UnitResult.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws the original Throwable unwrapped, so this throw is never
         // reached.
         throw sneakyThrow(thrown);
      }
   }

   // Reads the playlist line by line and hands every complete entry to the callback
   private static Object parsePlaylist(ChannelRequestMapper callback, PlaylistResponse response) throws Exception {
      Set urlSchemes = UrlUtils2.tvgUrlKeys;
      BufferedSource body = response.body();
      // ENTRY_LIMIT is also the status left when the total byte cap or the callback ends the loop.
      // Only the entry cap with an exhausted body, the gap limit and the end of input change it.
      ParseStatus status = ParseStatus.ENTRY_LIMIT;
      // Bodies that start with the compressed header are decompressed on the fly
      if (body.rangeEquals(0L, UrlUtils2.gzipMagic)) {
         // The byte caps below count what the reader sees, which for a compressed body is the
         // decompressed data.
         CountingSource counting = new CountingSource(body);
         GzipSource inflating = new GzipSource(counting);
         ProgressSource progress = new ProgressSource(inflating, counting);
         body = Okio.buffer(progress);
      }

      LineReader reader = new LineReader(body);
      LinkedHashSet headerValues = new LinkedHashSet<>();
      // Defaults taken from the #EXTM3U header line
      MutableHolder defaults = new MutableHolder((byte)11);
      ParseStatus complete = ParseStatus.COMPLETE;
      PlaylistEntryBuilder entry = null;
      int entries = 0;
      int skipped = 0;
      boolean sawHeader = false;
      boolean sawExtinf = false;
      long bytesSinceEntry = 0L;
      long oversizedBytesSinceEntry = 0L;

      while (true) {
         // At most 600000 entries are emitted. Reaching the cap reports COMPLETE only if nothing
         // is left in the body.
         if (entries >= 600000) {
            status = body.exhausted() ? complete : status;
            break;
         }

         long position = reader.bytesRead;
         // The total read is capped at 268435456 bytes (256 MiB). Reaching the cap exactly is
         // allowed when the body is exhausted, so the next pass can report COMPLETE.
         if (position > 268435456L || position == 268435456L && !body.exhausted()) {
            break;
         }

         // Stops when more than 4194304 bytes (4 MiB) of normal lines, or more than 16777216 bytes
         // (16 MiB) of oversized lines, pass without an accepted entry.
         if (bytesSinceEntry > 4194304L || oversizedBytesSinceEntry > 16777216L) {
            status = ParseStatus.NO_ENTRIES_IN_DATA;
            break;
         }

         long start = reader.bytesRead;
         // The skip loop may read one byte past the remaining oversized allowance, so the check
         // above fires on the next pass. Example: 16,000,000 oversized bytes so far and start
         // 20,000,000 give allowance 777,216 and limit 20,777,217. The comparison avoids overflow
         // in start + allowance.
         long allowance = 16777216L - oversizedBytesSinceEntry;
         if (allowance < 0L) {
            allowance = 0L;
         }

         long limit = Long.MAX_VALUE;
         if (allowance < Long.MAX_VALUE - start) {
            limit = start + allowance + 1L;
         }

         // Capped one byte past the 256 MiB total, so an overlong line near the end pushes
         // bytesRead over the cap and is caught below.
         reader.limit = Math.min(limit, 268435457L);
         String line = null;
         BufferedSource source = reader.source;
         if (!source.exhausted()) {
            // Looks for '\n' only in the first 262145 bytes, so a line of up to 262144 bytes (256
            // KiB) plus its newline is read whole.
            long newline = reader.source.indexOf((byte)10, 0L, 262145L);
            reader.oversized = false;
            if (newline >= 0L) {
               byte[] bytes = source.readByteArray(newline);
               source.skip(1L);
               // bytesRead includes the newline, but the decoded line does not.
               reader.bytesRead = newline + 1L + reader.bytesRead;
               line = reader.decode(bytes);
            } else if (source.getBuffer().size() > 262144L) {
               // Overlong line: keep only its start and skip the rest up to the next newline
               reader.oversized = true;
               byte[] bytes = source.readByteArray(64L);
               reader.bytesRead += (long)bytes.length;
               // The skip runs in 64 KiB chunks and ends at the first newline (which is consumed),
               // at reader.limit, or when nothing is buffered.
               while (true) {
                  long remaining = reader.limit - reader.bytesRead;
                  if (remaining <= 0L) {
                     break;
                  }

                  long chunk = Math.min(65536L, remaining);
                  long next = reader.source.indexOf((byte)10, 0L, chunk);
                  if (next >= 0L) {
                     long skipLength = next + 1L;
                     source.skip(skipLength);
                     reader.bytesRead += skipLength;
                     break;
                  }

                  // Only bytes already buffered are skipped. An empty buffer ends the skip, and
                  // the line is treated as ending there.
                  long available = Math.min(source.getBuffer().size(), chunk);
                  if (available == 0L) {
                     break;
                  }

                  source.skip(available);
                  reader.bytesRead += available;
               }

               line = reader.decode(bytes);
            } else {
               // No newline was found and no more than 256 KiB is buffered, so the remaining bytes
               // are read as one line without a newline.
               byte[] bytes = source.readByteArray();
               reader.bytesRead += (long)bytes.length;
               line = reader.decode(bytes);
            }
         }

         long end = reader.bytesRead;
         long consumed = end - start;
         // Oversized lines draw on the 16 MiB budget. Normal lines, including blank and
         // unrecognised ones, draw on the 4 MiB budget.
         if (reader.oversized) {
            oversizedBytesSinceEntry += consumed;
         } else {
            bytesSinceEntry += consumed;
         }

         // A line that pushed the total past 256 MiB is dropped, not parsed.
         if (end > 268435456L) {
            break;
         }

         // A null line means the source was already exhausted before this read.
         if (line == null) {
            status = complete;
            break;
         }

         String trimmed = StringUtils.trim(line).toString();
         if (trimmed.length() == 0) {
            continue;
         }

         // Only the first 64 bytes of an oversized line survive. Such a line is only checked for
         // the #EXTINF tag and for being a comment. An oversized non-comment line discards a
         // pending entry as skipped.
         if (reader.oversized) {
            if (UrlUtils2.matchesKey(trimmed, "#EXTINF")) {
               sawExtinf = true;
               if (entry != null && entry.started) {
                  skipped++;
               }

               entry = new PlaylistEntryBuilder();
               entry.started = true;
               entry.oversized = true;
            } else if (!StringUtils.startsWith(trimmed, '#') && entry != null) {
               skipped++;
               entry = null;
            }
         } else if (!StringUtils.startsWith(trimmed, '#')) {
            if (UrlUtils2.isUrlScheme(trimmed)) {
               if (entry != null && entry.started) {
                  // An entry whose #EXTINF line was oversized kept only the first 64 bytes of its
                  // attributes, so its URL is counted as skipped rather than emitted.
                  if (entry.oversized) {
                     skipped++;
                  } else {
                     // Options may follow the URL after '|' as key=value pairs joined by '&'
                     int pipe = StringUtils.indexOf(trimmed, '|', 0, 6);
                     if (pipe <= 0 || !UrlUtils2.isUrlScheme(StringUtils.trim(trimmed.substring(0, pipe)).toString())) {
                        pipe = -1;
                     }

                     String url = pipe > 0 ? TextOps.substring(0, pipe, trimmed) : trimmed;
                     String queryUserAgent = null;
                     String queryReferrer = null;
                     if (pipe > 0) {
                        for (String part : (List<String>)StringUtils.split(trimmed.substring(pipe + 1), new char[]{'&'}, 6)) {
                           int equals = StringUtils.indexOf(part, '=', 0, 6);
                           if (equals > 0) {
                              String value = part.substring(equals + 1);
                              if (StringUtils.contains(value, '%')) {
                                 value = percentDecode(value);
                              }

                              String trimmedValue = StringUtils.trim(value).toString();
                              if (trimmedValue.length() != 0) {
                                 Locale locale = Locale.ROOT;
                                 // Keys are lowercased with Locale.ROOT, and both spellings of
                                 // referrer are accepted. Empty values and unknown keys are
                                 // ignored.
                                 String key = TextOps.lowercase(locale, TextOps.substring(0, equals, part), locale);
                                 switch (key) {
                                    case "user-agent":
                                       queryUserAgent = trimmedValue;
                                       break;
                                    case "referer":
                                    case "referrer":
                                       queryReferrer = trimmedValue;
                                       break;
                                    default:
                                       break;
                                 }
                              }
                           }
                        }
                     }

                     // Precedence for user agent and referrer is the #EXTVLCOPT value, then the
                     // '|' option, then the #EXTINF attribute.
                     String userAgent = entry.userAgent;
                     if (userAgent == null) {
                        userAgent = queryUserAgent != null ? queryUserAgent : entry.attributeUserAgent;
                     }

                     String referrer = entry.referrer;
                     if (referrer == null) {
                        referrer = queryReferrer != null ? queryReferrer : entry.attributeReferrer;
                     }

                     String catchupSource = entry.catchupSource;
                     if (catchupSource == null) {
                        catchupSource = (String)defaults.second;
                     }

                     // Catch-up days fall back from the entry's own value to its timeshift, then
                     // to defaults.third and defaults.fourth from the #EXTM3U header.
                     String catchupDays = entry.catchupDays;
                     if (catchupDays == null) {
                        catchupDays = entry.timeshift;
                        if (catchupDays == null) {
                           catchupDays = (String)defaults.third;
                           if (catchupDays == null) {
                              catchupDays = (String)defaults.fourth;
                           }
                        }
                     }

                     // Catch-up mode falls back to defaults.first. If that is absent too, it is
                     // derived only when entry.timeshift or defaults.fourth is set: "default" with
                     // a catch-up source, "shift" without one. Otherwise it stays null.
                     String catchupMode = entry.catchupMode;
                     if (catchupMode == null) {
                        catchupMode = (String)defaults.first;
                        if (catchupMode == null) {
                           if (entry.timeshift == null && (String)defaults.fourth == null) {
                              catchupMode = null;
                           } else if (catchupSource != null) {
                              catchupMode = "default";
                           } else {
                              catchupMode = "shift";
                           }
                        }
                     }

                     // The callback decides whether parsing goes on. False stops the whole parse
                     // with the status left at ENTRY_LIMIT, and the pending entry is not counted
                     // as skipped. entries, read before the increment, is the zero-based index of
                     // this entry.
                     if (!(Boolean)callback.invoke(new PlaylistItem(entry.title, url, entry.tvgId, entry.tvgName, entry.tvgLogo,
                        entry.groupTitle, entry.tvgCountry, entry.tvgLanguage, entry.tvgChannelNumber, entry.tvgUrl, entry.tvgRec,
                        catchupMode, entry.group, userAgent, referrer, entries, entry.hasLicenseKey, catchupSource, catchupDays))) {
                        entry = null;
                        break;
                     }

                     // Both byte budgets restart after every accepted entry, so the 4 MiB and 16
                     // MiB limits bound the gap between entries, not the file size.
                     entries++;
                     bytesSinceEntry = 0L;
                     oversizedBytesSinceEntry = 0L;
                  }
               }

               // Every stream URL line ends the pending entry, whether or not it was emitted. Tags
               // seen before a URL with no #EXTINF are therefore dropped.
               entry = null;
            }
         } else if (UrlUtils2.matchesKey(trimmed, "#EXTINF")) {
            // An entry that exists but is not started was created by #EXTGRP, #EXTVLCOPT or
            // #KODIPROP before this #EXTINF, and it is kept so those values apply. A started entry
            // never got its URL, so it is counted as skipped and replaced.
            if (entry == null || entry.started) {
               if (entry != null) {
                  skipped++;
               }

               entry = new PlaylistEntryBuilder();
            }

            String attributes = StringUtils.removePrefix(":", trimmed.substring(7));
            entry.started = true;
            // Finds the comma that separates the attributes from the title, skipping quoted values
            int state = 0;
            char quoteChar = '"';
            int titleComma = -1;
            scan:
            for (int pos = 0; pos < attributes.length(); pos++) {
               char ch = attributes.charAt(pos);
               boolean numeric = ch >= '0' && ch <= '9' || ch == '-' || ch == '+' || ch == '.';
               switch (state) {
                  case 0:
                     if (CharUtils.isWhitespace(ch)) {
                        break;
                     }

                     if (ch == ',') {
                        titleComma = pos;
                        state = 2;
                     } else if (numeric) {
                        state = 1;
                     } else if (TaggedValue.isQuoteChar(ch) || ch == '=') {
                        break scan;
                     } else {
                        state = 3;
                     }
                     break;
                  case 1:
                     if (numeric) {
                        break;
                     }

                     if (CharUtils.isWhitespace(ch)) {
                        state = 2;
                     } else if (ch == ',') {
                        titleComma = pos;
                        state = 2;
                     } else if (TaggedValue.isQuoteChar(ch) || ch == '=') {
                        break scan;
                     } else {
                        state = 3;
                     }
                     break;
                  case 2:
                     if (CharUtils.isWhitespace(ch)) {
                        break;
                     }

                     if (ch == ',') {
                        titleComma = pos;
                     } else if (TaggedValue.isQuoteChar(ch) || ch == '=') {
                        break scan;
                     } else {
                        state = 3;
                     }
                     break;
                  case 3:
                     if (ch == '=') {
                        state = 4;
                     } else if (CharUtils.isWhitespace(ch) || ch == ',' || TaggedValue.isQuoteChar(ch)) {
                        break scan;
                     }
                     break;
                  case 4:
                     if (TaggedValue.isQuoteChar(ch)) {
                        quoteChar = ch;
                        state = 6;
                     } else if (CharUtils.isWhitespace(ch)) {
                        state = 2;
                     } else if (ch == ',') {
                        titleComma = pos;
                        state = 2;
                     } else {
                        state = 5;
                     }
                     break;
                  case 5:
                     if (CharUtils.isWhitespace(ch)) {
                        state = 2;
                     } else if (ch == ',') {
                        titleComma = pos;
                     }
                     break;
                  case 6:
                     if (ch == quoteChar) {
                        state = 7;
                     }
                     break;
                  case 7:
                     if (CharUtils.isWhitespace(ch)) {
                        state = 2;
                     } else if (ch == ',') {
                        titleComma = pos;
                        state = 2;
                     } else if (TaggedValue.isQuoteChar(ch) || ch == '=') {
                        break scan;
                     } else {
                        state = 3;
                     }
                     break;
                  default:
                     break;
               }
            }

            // Only '"' toggles the quote state here, while the scan above accepts any character
            // that AttributeParsing.isQuote allows.
            if (titleComma < 0) {
               // Fall back to the last comma outside double quotes, then to the last comma at all
               int length = attributes.length();
               int inQuotes = 0;
               int lastComma = -1;
               for (int pos = 0; pos < length; pos++) {
                  char ch = attributes.charAt(pos);
                  if (ch != '"') {
                     if (ch == ',' && inQuotes == 0) {
                        lastComma = pos;
                     }
                  } else {
                     inQuotes ^= 1;
                  }
               }

               if (lastComma >= 0) {
                  titleComma = lastComma;
               } else {
                  titleComma = StringUtils.lastIndexOf(attributes, ',', 0, 6);
               }
            }

            // With no comma at all, the title is empty and the whole string is handed to
            // parseAttributes.
            entry.title = titleComma >= 0 ? StringUtils.trim(attributes.substring(titleComma + 1)).toString() : "";
            if (titleComma < 0) {
               titleComma = attributes.length();
            }

            TaggedValue.parseAttributes(attributes, titleComma, new EntryAttributeSink(entry, (byte)4));
            sawExtinf = true;
         } else if (UrlUtils2.matchesKey(trimmed, "#EXTM3U")) {
            String header = trimmed.substring(7);
            TaggedValue.parseAttributes(header, header.length(), new TaggedLambda2(headerValues, defaults, (byte)11));
            sawHeader = true;
         } else if (UrlUtils2.matchesKey(trimmed, "#EXTGRP")) {
            // #EXTGRP and #EXTVLCOPT may come before #EXTINF. They create an unstarted entry that
            // the next #EXTINF reuses.
            if (entry == null) {
               entry = new PlaylistEntryBuilder();
            }

            String group = UrlUtils2.extractValue(7, trimmed);
            if (group != null) {
               entry.group = group;
            }
         } else if (UrlUtils2.matchesKey(trimmed, "#EXTVLCOPT")) {
            if (entry == null) {
               entry = new PlaylistEntryBuilder();
            }

            String option = UrlUtils2.extractValue(10, trimmed);
            if (option != null) {
               int equals = StringUtils.indexOf(option, '=', 0, 6);
               if (equals > 0) {
                  Locale locale = Locale.ROOT;
                  String key = TextOps.lowercase(locale, TextOps.substring(0, equals, option), locale);
                  String value = StringUtils.trim(option.substring(equals + 1)).toString();
                  // Matching surrounding quotes, single or double, are removed and the inside is
                  // trimmed again. A lone quote character is left as it is.
                  if (value.length() >= 2
                     && (value.charAt(0) == '"' || value.charAt(0) == '\'')
                     && StringUtils.lastChar(value) == value.charAt(0)) {
                     value = StringUtils.trim(value.substring(1, value.length() - 1)).toString();
                  }

                  if (value.length() != 0) {
                     switch (key) {
                        case "http-user-agent":
                           entry.userAgent = value;
                           break;
                        case "http-referrer":
                        case "http-referer":
                           entry.referrer = value;
                           break;
                        default:
                           break;
                     }
                  }
               }
            }
         } else if (UrlUtils2.matchesKey(trimmed, "#KODIPROP")) {
            String property = UrlUtils2.extractValue(9, trimmed);
            if (property != null) {
               int equals = StringUtils.indexOf(property, '=', 0, 6);
               if (equals > 0 && !StringUtils.isBlank(property.substring(equals + 1))) {
                  Locale locale = Locale.ROOT;
                  String key = TextOps.lowercase(locale, TextOps.substring(0, equals, property), locale);
                  // Only a non-blank license key sets the flag, and its value is not kept. Keys
                  // are compared in lower case, so "x.LICENSE_KEY" counts. Other properties never
                  // create an entry.
                  if (StringUtils.endsWith(key, ".license_key", false) || key.equals("license_key")) {
                     if (entry == null) {
                        entry = new PlaylistEntryBuilder();
                     }

                     entry.hasLicenseKey = true;
                  }
               }
            }
         }
      }

      // An entry still open at the end counts as skipped.
      int skippedTotal = entry != null && entry.started ? skipped + 1 : skipped;
      return new PlaylistScanResult(CollectionConversions.toList(headerValues), entries, skippedTotal, sawHeader, reader.bytesRead, status, sawExtinf);
   }

   // Decodes %XX escapes; characters that are not part of a valid escape are kept as they are
   private static String percentDecode(String value) throws Exception {
      ByteArrayOutputStream stream = new ByteArrayOutputStream(value.length());
      int pos = 0;
      while (pos < value.length()) {
         char ch = value.charAt(pos);
         int high;
         // An escape needs two characters after '%', so "100%" or a trailing "%4" stays literal.
         // "%G1" keeps its '%' because G is not a hex digit.
         if (ch == '%' && pos + 2 < value.length()) {
            high = Character.digit(value.charAt(pos + 1), 16);
         } else {
            high = -1;
         }

         int low;
         if (high >= 0) {
            low = Character.digit(value.charAt(pos + 2), 16);
         } else {
            low = -1;
         }

         if (high >= 0 && low >= 0) {
            // Example: "%2F" gives 2 * 16 + 15 = 47.
            stream.write((high << 4) + low);
            pos += 3;
         } else {
            // Plain characters are encoded with the same charset that decodes the result. Bytes
            // from several escapes are therefore joined before decoding, and a multi-byte
            // character is rebuilt whole.
            byte[] bytes = String.valueOf(ch).getBytes(TextCharsets.DEFAULT);
            stream.write(bytes);
            pos++;
         }
      }

      return stream.toString(TextCharsets.DEFAULT.name());
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
