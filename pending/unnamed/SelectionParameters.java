/*
 * Immutable selection options that add seven flags, a per-key map of overrides and a set of
 * disabled keys to those of BaseSelectionParameters. Values come from a
 * SelectionParametersBuilder, and buildUpon returns a builder seeded from this object for making a
 * changed copy. toBundle extends the base bundle with these values under short string keys, equals
 * compares every field, and hashCode mixes the base hash with the flags.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SelectionParameters extends BaseSelectionParameters {

    public static final String KEY_ALLOW_AUDIO_NON_SEAMLESS = "rz";
    public static final String KEY_ALLOW_MIXED_MIME = "rv";
    public static final String KEY_ALLOW_VIDEO_NON_SEAMLESS = "s8";
    public static final String KEY_DISABLED_RENDERERS = "s5";
    /**
     * Built from a fresh builder, so it holds the builder's defaults.
     */
    public static final SelectionParameters DEFAULT = new SelectionParameters(new SelectionParametersBuilder());
    /**
     * Keys of this group are always written as false by toBundle and are not backed by any field
     * here.
     */
    public static final String KEY_REMOVED_A = "rt";
    public static final String KEY_REMOVED_B = "s6";
    public static final String KEY_REMOVED_C = "rw";
    public static final String KEY_REMOVED_D = "rx";
    public static final String KEY_REMOVED_E = "ry";
    public static final String KEY_REMOVED_F = "s7";
    public static final String KEY_REMOVED_G = "s0";
    public static final String KEY_REMOVED_H = "s9";
    public static final String KEY_FORCE_HIGHEST_BITRATE = "rs";
    public static final String KEY_FORCE_LOWEST_BITRATE = "ru";
    public static final String KEY_EXCEED_RENDERER = "s1";
    public static final String KEY_OVERRIDES = "s2";
    public static final String KEY_OVERRIDE_LIST = "s3";
    public static final String KEY_OVERRIDE_SPARSE = "s4";
    public static final String KEY_PREFER_DEFAULT_TRACK = "sa";
    public final boolean allowAudioNonSeamless;
    public final boolean allowMixedMimeTypes;
    public final boolean allowVideoNonSeamless;
    /**
     * Int key to a Map whose keys are TrackGroupSet; equals compares the maps entry by entry, and
     * toBundle writes the keys and groups.
     */
    public final SparseArray overrides;
    /**
     * Only the keys count: toBundle and equals read keyAt and indexOfKey, never the stored
     * booleans.
     */
    public final SparseBooleanArray disabledRenderers;
    public final boolean forceHighestBitrate;
    public final boolean forceLowestBitrate;
    public final boolean exceedRendererCapabilities;
    public final boolean preferDefaultTrack;

    /**
     * Both sparse arrays are taken from the builder by reference, not copied here.
     */
    public SelectionParameters(SelectionParametersBuilder builder) {
        super(builder);
        this.forceHighestBitrate = builder.forceHighestBitrate;
        this.forceLowestBitrate = builder.forceLowestBitrate;
        this.allowMixedMimeTypes = builder.allowMixedMimeTypes;
        this.preferDefaultTrack = builder.preferDefaultTrack;
        this.allowVideoNonSeamless = builder.allowVideoNonSeamless;
        this.allowAudioNonSeamless = builder.allowAudioNonSeamless;
        this.exceedRendererCapabilities = builder.exceedRendererCapabilities;
        this.overrides = builder.overrides;
        this.disabledRenderers = builder.disabledRenderers;
    }

    @Override
    public final BaseSelectionParametersBuilder buildUpon() {
        return new SelectionParametersBuilder(this);
    }

    @Override
    public final Bundle toBundle() {
        // The base class's entries come first; every key below is added to that same bundle.
        Bundle bundleC = super.toBundle();
        bundleC.putBoolean(KEY_FORCE_HIGHEST_BITRATE, this.forceHighestBitrate);
        bundleC.putBoolean(KEY_REMOVED_A, false);
        bundleC.putBoolean(KEY_FORCE_LOWEST_BITRATE, this.forceLowestBitrate);
        bundleC.putBoolean(KEY_REMOVED_B, false);
        bundleC.putBoolean(KEY_ALLOW_MIXED_MIME, this.allowMixedMimeTypes);
        bundleC.putBoolean(KEY_REMOVED_C, false);
        bundleC.putBoolean(KEY_REMOVED_D, false);
        bundleC.putBoolean(KEY_REMOVED_E, false);
        bundleC.putBoolean(KEY_REMOVED_F, false);
        bundleC.putBoolean(KEY_PREFER_DEFAULT_TRACK, this.preferDefaultTrack);
        bundleC.putBoolean(KEY_ALLOW_VIDEO_NON_SEAMLESS, this.allowVideoNonSeamless);
        bundleC.putBoolean(KEY_ALLOW_AUDIO_NON_SEAMLESS, this.allowAudioNonSeamless);
        bundleC.putBoolean(KEY_REMOVED_G, false);
        bundleC.putBoolean(KEY_EXCEED_RENDERER, this.exceedRendererCapabilities);
        bundleC.putBoolean(KEY_REMOVED_H, false);
        // arrayList and arrayList2 grow in step: position k holds the int key and the
        // TrackGroupSet of the k-th override entry. For example overrides {0: {g1, g2}, 3: {g3}}
        // give keys [0, 0, 3] and groups [g1, g2, g3].
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        SparseArray sparseArray = new SparseArray();
        for (int i = 0; i < this.overrides.size(); i++) {
            int iKeyAt = this.overrides.keyAt(i);
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.overrides.valueAt(i)).entrySet()) {
                StringHelpers.fatalIfNonNull(entry.getValue());
                arrayList2.add((TrackGroupSet) entry.getKey());
                arrayList.add(Integer.valueOf(iKeyAt));
            }
            // These puts run once per outer key, each overwriting the last, so the final pass
            // holds all entries; when overrides is empty none of these three keys is written.
            bundleC.putIntArray(KEY_OVERRIDES, MediaUtil.toIntArray(arrayList));
            bundleC.putParcelableArrayList(KEY_OVERRIDE_LIST, VodUtils.toBundleArrayList(arrayList2, new BundlerFunction((byte) 5)));
            bundleC.putSparseParcelableArray(KEY_OVERRIDE_SPARSE, VodUtils.toBundleSparseArray(sparseArray, new BundlerFunction((byte) 6)));
        }
        // Disabled renderers are written as their keys only; for example keys 1 and 4 give [1, 4].
        int[] iArr = new int[this.disabledRenderers.size()];
        for (int i2 = 0; i2 < this.disabledRenderers.size(); i2++) {
            iArr[i2] = this.disabledRenderers.keyAt(i2);
        }
        bundleC.putIntArray(KEY_DISABLED_RENDERERS, iArr);
        return bundleC;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Exact class match, so an instance of another class is never equal even if its fields
            // match.
            if (obj != null && SelectionParameters.class == obj.getClass()) {
                SelectionParameters selectionParameters = (SelectionParameters) obj;
                if (super.equals(selectionParameters) && this.forceHighestBitrate == selectionParameters.forceHighestBitrate && this.forceLowestBitrate == selectionParameters.forceLowestBitrate && this.allowMixedMimeTypes == selectionParameters.allowMixedMimeTypes && this.preferDefaultTrack == selectionParameters.preferDefaultTrack && this.allowVideoNonSeamless == selectionParameters.allowVideoNonSeamless && this.allowAudioNonSeamless == selectionParameters.allowAudioNonSeamless && this.exceedRendererCapabilities == selectionParameters.exceedRendererCapabilities) {
                    SparseBooleanArray sparseBooleanArray = selectionParameters.disabledRenderers;
                    SparseBooleanArray sparseBooleanArray2 = this.disabledRenderers;
                    int size = sparseBooleanArray2.size();
                    if (sparseBooleanArray.size() == size) {
                        for (int i = 0; i < size; i++) {
                            // Membership by key only, matching how disabledRenderers is written to
                            // the bundle.
                            if (sparseBooleanArray.indexOfKey(sparseBooleanArray2.keyAt(i)) < 0) {
                                return false;
                            }
                        }
                        SparseArray sparseArray = selectionParameters.overrides;
                        SparseArray sparseArray2 = this.overrides;
                        int size2 = sparseArray2.size();
                        if (sparseArray.size() == size2) {
                            for (int i2 = 0; i2 < size2; i2++) {
                                // Overrides must share the same keys, and under each key the two
                                // maps must have the same size and equal values for every
                                // TrackGroupSet.
                                int iIndexOfKey = sparseArray.indexOfKey(sparseArray2.keyAt(i2));
                                if (iIndexOfKey < 0) {
                                    return false;
                                }
                                Map map = (Map) sparseArray2.valueAt(i2);
                                Map map2 = (Map) sparseArray.valueAt(iIndexOfKey);
                                int size3 = map.size();
                                if (map2.size() != size3) {
                                    return false;
                                }
                                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                    TrackGroupSet trackGroupSet = (TrackGroupSet) entry.getKey();
                                    // Objects.equals lets null override values match each other.
                                    if (!map2.containsKey(trackGroupSet) || !Objects.equals(entry.getValue(), map2.get(trackGroupSet))) {
                                        return false;
                                    }
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 961 is 31 squared and 28629151 is 31 to the fifth. Only the base hash and the seven
        // flags are mixed in; overrides and disabledRenderers are left out, and equal objects
        // still hash alike because equals also requires equal flags and base.
        return ((((((((super.hashCode() + 31) * 31 + (this.forceHighestBitrate ? 1 : 0)) * 961 + (this.forceLowestBitrate ? 1 : 0)) * 961 + (this.allowMixedMimeTypes ? 1 : 0)) * 28629151 + (this.preferDefaultTrack ? 1 : 0)) * 31 + (this.allowVideoNonSeamless ? 1 : 0)) * 31 + (this.allowAudioNonSeamless ? 1 : 0)) * 961 + (this.exceedRendererCapabilities ? 1 : 0)) * 31;
    }
}
