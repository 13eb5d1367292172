/*
 * Gathers many unrelated interface implementations into one class, and the type byte changes
 * behaviour in a few methods. Static helpers parse tab-separated cache entries: parseEntries keeps
 * the lines that carry a given timestamp and content type and hands each remainder to addEntry.
 * addEntry checks it through hasValidProvider, isValidPair and isValidString before adding it to a
 * capped set or map. The DRM session methods do nothing, return fixed values or throw. Other
 * members lay items out end to end, measure window bounds from a Context and draw a Drawable
 * inside a Compose restart group.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.media.MediaDrmException;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DummyMediaDrm implements TypeParameterResolver, WindowMetricsSource, HorizontalArrangement, ConfigHolder, ByteArrayCopier, TimeMapper, UriFetcher, ResultSource, DrmSession2, ItemListener, ExtractorOutput {
    /**
     * Shared instances keyed by their type byte; FIVE is a SharedCallbacks, not an instance of
     * this class.
     */
    public static final DummyMediaDrm ZERO = new DummyMediaDrm((byte) 0);
    public static final DummyMediaDrm ONE = new DummyMediaDrm((byte) 1);
    public static final SharedCallbacks FIVE = new SharedCallbacks((byte) 5);
    public static final DummyMediaDrm THREE = new DummyMediaDrm((byte) 3);
    public static final DummyMediaDrm FOUR = new DummyMediaDrm((byte) 4);

    public final byte type;

    public DummyMediaDrm(final byte type) {
        this.type = type;
    }

    /**
     * The three lists are ignored; this form only fixes type at 25, a value that neither switch in
     * the class singles out.
     */
    public DummyMediaDrm(List list, List list1, List list2) {
        this.type = 25;
    }

    /**
     * Collects the "L" (provider) and "F" (key/value) entries stored under the given
     * timestamp and content type. Returns an empty cache when nothing applies.
     */
    public static EntryCache parseEntries(final long validUntil, final String accessLevel, final Set rawEntries) {
        // A null accessLevel throws a NullPointerException here; rawEntries is dereferenced only
        // if the first two tests pass.
        accessLevel.getClass();
        // Needs a positive timestamp, a content type of film or series and at least one entry;
        // validUntil 0, for example, yields an empty cache whatever the set holds.
        if (validUntil > 0L && isContentType(accessLevel) && !rawEntries.isEmpty()) {
            // The match covers the whole prefix including both tabs, so for validUntil 42 and film
            // the entry 42\tfilm\tL\ta:b passes L\ta:b on, while 420\tfilm\t... does not match.
            String prefix = validUntil + "\t" + accessLevel + "\t";
            // Insertion-ordered, so the cache keeps the order in which matching entries come out
            // of the set's iteration.
            LinkedHashSet features = new LinkedHashSet<>();
            LinkedHashMap subscriptionMetadata = new LinkedHashMap<>();

            for (String entry : (Set<String>) rawEntries) {
                if (StringOps.startsWith(entry, prefix, false)) {
                    addEntry(entry.substring(prefix.length()), features, subscriptionMetadata);
                }
            }

            return new EntryCache(features, subscriptionMetadata);
        }
        return new EntryCache();
    }

    /**
     * A linear scan of KeyedOption.entries that returns the first option whose key equals the
     * argument, or null when none matches; a null key throws at getClass first.
     */
    public static KeyedOption findEntry(final String key) {
        key.getClass();
        EnumValueList entries = KeyedOption.entries;
        EntryIterator iterator = StringHelpers.iteratorOf(entries, entries);

        Object obj;
        do {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }

            obj = iterator.next();
        } while (!((KeyedOption) obj).key.equals(key));

        return (KeyedOption) obj;
    }

    /**
     * True only for codes 5 and 6; 5 is also the code that createDefault stores.
     */
    public static boolean isSpecialCode(final int statusCode) {
        return statusCode == 5 || statusCode == 6;
    }

    /**
     * Both parts must pass isValidString, and the value is also refused when it equals adult in
     * any case or starts with provider:, which are the same rules hasValidProvider applies to the
     * text after its colon.
     */
    public static boolean isValidPair(final String key, final String value) {
        return isValidString(key) &&
                isValidString(value) &&
                !value.equalsIgnoreCase("adult") &&
                !StringOps.startsWith(value, "provider:", false);
    }

    /**
     * Only film and series count as content types, so parseEntries ignores every other access
     * level.
     */
    public static boolean isContentType(final String subscriptionMetadata) {
        return ObjectsUtil.areEqual(subscriptionMetadata, "film") || ObjectsUtil.areEqual(subscriptionMetadata, "series");
    }

    /**
     * Validates a provider string entry.
     */
    public static boolean hasValidProvider(final String entry) {
        if (isValidString(entry)) {
            // The colon may be neither the first nor the last character: a:b passes with provider
            // b, while :b and a: are refused.
            int colonIndex = StringUtils.indexOf(entry, ':', 0, 6);
            if (colonIndex > 0 && colonIndex < entry.length() - 1) {
                String providerName = entry.substring(colonIndex + 1);
                if (!providerName.equalsIgnoreCase("adult") && !StringOps.startsWith(providerName, "provider:", false)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isValidString(final String which) {
        final boolean valid;
        // Accepts 1 to 256 characters; an empty string or a 257-character string is invalid, and a
        // null string throws.
        if (which.length() > 0 && which.length() <= 256) {
            int index = 0;

            while (true) {
                if (index >= which.length()) {
                    valid = true;
                    break;
                }

                final char ch = which.charAt(index);
                // Any control character below space, or DEL (127), makes the string invalid, so a
                // tab can never end up inside a key, a value or a provider.
                if (ch < ' ' || ch == 127) {
                    valid = false;
                    break;
                }

                ++index;
            }
        } else {
            valid = false;
        }

        return valid;
    }

    /**
     * Takes one entry whose timestamp and type prefix are already stripped; lines that start with
     * neither L\t nor F\t, or that fail validation, are dropped without any signal.
     */
    public static void addEntry(final String entry, final LinkedHashSet features, final LinkedHashMap subscriptionMetadata) {
        if (StringOps.startsWith(entry, "L\t", false)) {
            String featureName = entry.substring(2);
            // The set is capped at 256 distinct providers, but a provider already present still
            // passes, and adding it again leaves the set unchanged.
            if (hasValidProvider(featureName) && (features.contains(featureName) || features.size() < 256)) {
                features.add(featureName);
                return;
            }
        } else if (StringOps.startsWith(entry, "F\t", false)) {
            String pair = entry.substring(2);
            int firstTabIndex = StringUtils.indexOf(pair, '\t', 0, 6);
            // The first tab may neither open nor close the pair, so both key and value are
            // non-empty.
            if (firstTabIndex > 0 && firstTabIndex < pair.length() - 1) {
                int valueStart = firstTabIndex + 1;
                // Exactly one tab separates the key from the value
                if (StringUtils.indexOf(pair, '\t', valueStart, 4) < 0) {
                    String key = pair.substring(0, firstTabIndex);
                    String value = pair.substring(valueStart);
                    // Up to 2000 distinct keys are kept; a repeated key overwrites its earlier
                    // value even when the map is full, so the last matching entry wins.
                    if (isValidPair(key, value) && (subscriptionMetadata.containsKey(key) || subscriptionMetadata.size() < 2000)) {
                        subscriptionMetadata.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * TimedStatus takes the time before the code, the reverse of this method's parameter order.
     */
    public static TimedStatus create(int code, long time) {
        return new TimedStatus(time, code);
    }

    /**
     * Uses status code 5, one of the two codes that isSpecialCode accepts.
     */
    public static TimedStatus createDefault(long time) {
        return new TimedStatus(time, 5);
    }

    /**
     * Like the other key-response methods here, this throws an IllegalStateException with no
     * message.
     */
    @Override
    public final boolean verifyKeyResponse(String z, byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public final void onEvent(ClassDescriptor analyticsEvent) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final CryptoInfoHolder createCryptoInfo() {
        switch (this.type) {
            case 16:
                throw new IllegalStateException("This method should not be called");
            default:
                throw new IllegalStateException("This method should not be called");
        }
    }

    @Override
    public final Map parseKeyStatus(byte[] va) {
        throw new IllegalStateException();
    }

    @Override
    public final void computeOffsets(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        // Places items back to back starting at 0, ignoring totalSize, density and layout
        // direction: sizes 10, 20, 5 give positions 0, 10, 30. outPositions needs at least
        // sizes.length slots.
        int index = 0;
        int offset = 0;
        for (int size : sizes) {
            outPositions[index] = offset;
            offset += size;
            index++;
        }
    }

    @Override
    public final byte[] copyRange(byte[] original, int from, int to) {
        // The second argument counts bytes rather than marking an end index: from 2 and to 3 copy
        // indices 2 to 4. Per Arrays.copyOfRange, bytes past the end of original come back as
        // zeros.
        final byte[] result = Arrays.copyOfRange(original, from, to + from);
        return result;
    }

    @Override
    public final long adjustTime(long ignored) {
        // An identity mapping that returns every time unchanged.
        return ignored;
    }

    @Override
    public final ProvisionRequestData getMetrics() {
        throw new IllegalStateException();
    }

    @Override
    public final TypeParameterDescriptor resolveSource(SourceElement source) {
        // A null source throws; otherwise no type parameter is ever resolved.
        source.getClass();
        return null;
    }

    @Override
    public final SchemeData createKeyRequest(byte[] initData) {
        throw new IllegalStateException();
    }

    @Override
    public final byte[] provisionRequest() throws MediaDrmException {
        // Throws the checked MediaDrmException instead of IllegalStateException, so callers see a
        // DRM-level failure here.
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    @Override
    public final void onItemsChanged(ItemGroup list, ArrayList arrayList) {
    }

    @Override
    public final void setListener(ValueHolder5 listener) {
    }

    /**
     * Returns the window metrics for the given context.
     */
    @Override
    public final WindowMetricsInfo getWindowBounds(final ContextWrapper context, final DimensionResolver density) {
        // Walks down the wrapper chain to the nearest Activity or InputMethodService. It stops at
        // a wrapper with no base and falls back to the original context when the chain reaches a
        // non-wrapper.
        Context current = context;

        while (true) {
            if (!(current instanceof ContextWrapper)) {
                // Resetting to the original context keeps Application reachable below: an
                // Application's base is a plain Context, not a ContextWrapper, so the walk ends on
                // the Application itself.
                current = context;
                break;
            }

            if (current instanceof Activity || current instanceof InputMethodService) {
                break;
            }

            final ContextWrapper contextWrapper = (ContextWrapper) current;

            // A null base context means the wrapper isn't attached to anything.
            if (contextWrapper.getBaseContext() == null) {
                break;
            }

            current = contextWrapper.getBaseContext();
            current.getClass();
        }

        if (current instanceof Activity) {
            final Activity activity = (Activity) current;
            BoundsCompat.INSTANCE.getClass();
            final int sdkInt = Build.VERSION.SDK_INT;
            // Bounds come from a calculator chosen by API level: one for 30 and above, one for 29,
            // and a fallback for anything older.
            final Rect rect = (sdkInt >= 30 ? BoundsCalculatorApi30.INSTANCE : sdkInt >= 29 ? BoundsCalculatorApi29.INSTANCE : KotlinTypeContext.INSTANCE).currentWindowBounds(activity);
            final WindowBounds bounds = new WindowBounds(rect);
            return new WindowMetricsInfo(bounds, density.resolveDimension(activity));
        }

        // Contexts that are not an Activity, InputMethodService or Application fail here; null is
        // returned only if failArgument itself returns.
        if (!(current instanceof InputMethodService) && !(current instanceof Application)) {
            Preconditions3.failArgument("Must provide a UiContext or Application Context");
            return null;
        }

        // Uses the caller's original context for the window service, and takes the default
        // display's real size, measured from the origin, as the bounds.
        Object windowService = context.getSystemService("window");
        windowService.getClass();
        Display display = ((WindowManager) windowService).getDefaultDisplay();
        display.getClass();
        final Point point = new Point();
        display.getRealSize(point);
        final Rect rect = new Rect(0, 0, point.x, point.y);
        return new WindowMetricsInfo(rect, density.resolveDimension(context));
    }

    @Override
    public final void restoreKeys(byte[] streamId, byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public final void clearSession() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void removeKeys(byte[] pssh) {
    }

    public final void drawDrawable(final Drawable drawable, Composer composer, final int changed) {
        // The restart group key must stay the same across recompositions of this function.
        composer.startRestartGroup(257732500);
        // Bit 4 marks a changed Drawable instance and bit 2 an unchanged one; the result is merged
        // with the caller's flags.
        final int dirtyFlags = (composer.changedInstance(drawable) ? 4 : 2) | changed;

        // The second argument is false only when the Drawable is unchanged and bit 0 is clear;
        // shouldExecute then decides between running the body and skipping the whole group.
        if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 3) != 2)) {
            Combinable modifier = LayoutModifiers.apply(IdentityModifier.INSTANCE, LayoutElements.DEFAULT);
            final boolean drawableChanged = composer.changedInstance(drawable);
            Object drawBlock = composer.rememberedValue();
            // The draw block is rebuilt when the Drawable instance changes or the slot is still
            // empty, so drawing never uses a stale Drawable.
            if (drawableChanged || drawBlock == ComposerConstants.EMPTY) {
                drawBlock = new TaggedDispatcher(drawable, (byte) 21);
                composer.updateRememberedValue(drawBlock);
            }

            DrawingLayout.content(DrawModifiers.drawBehind(modifier, (Invokable) drawBlock), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        // A non-null scope means the group can restart on its own; the stored lambda captures this
        // object, the Drawable and the original changed flags so the call can be repeated.
        final ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TaggedLambda2(this, drawable, changed, (byte) 17);
        }
    }

    @Override
    public final byte[] provideKeyResponse(byte[] scope, byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public final void provideProvisionResponse(byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public final String toString() {
        // Only type 6 has a readable name, and none of the shared instances above uses it, so they
        // print in the default Object form.
        switch (this.type) {
            case 6:
                return "AbsoluteArrangement#Left";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object fetch(Uri uri, SourceInputStream2 inputStream) throws IOException {
        // Only the first line of the stream is read and parsed; an empty stream hands null to
        // parseLine.
        return ParseUtil.parseLine(new BufferedReader(new InputStreamReader(inputStream)).readLine());
    }

    @Override
    public final KeyRequestData getKeyRequest(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters) {
        throw new IllegalStateException();
    }

    @Override
    public final int getSecurityLevel() {
        // Always reports security level 1.
        return 1;
    }

    @Override
    public final TrackOutput createSessionExtras(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setEventListener(SeekMap listener) {
        throw new UnsupportedOperationException();
    }
}
