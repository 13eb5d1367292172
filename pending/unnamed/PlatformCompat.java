/*
 * Static helpers over platform APIs for a Compose view host. requestTranslations turns the text of
 * chosen semantics nodes into view translation requests, and applyTranslationsSafely feeds the
 * responses back to each node's action callback, on the main thread and only on SDK 31 or later.
 * The edge effect helpers try the newer EdgeEffect calls and fall back when they throw, and
 * getStopReason narrows a job's stop reason to a known range.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.DisplayCutout;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.widget.EdgeEffect;

import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.List;
import java.util.function.Consumer;

public abstract class PlatformCompat {
    /**
     * For each response, looks up the node by its id cast to int in the host's current semantics
     * nodes, reads the callback stored under ActionKeys.KEY and invokes it with the translated
     * text; an entry that fails any of these steps is skipped, and the callback's Boolean result
     * is ignored.
     */
    public static void applyTranslations(ComposeViewHost host, LongSparseArray longSparseArray) {
        HolderPair holderPair;
        int size = longSparseArray.size();
        for (int i = 0; i < size; i++) {
            long semanticsNodeId = longSparseArray.keyAt(i);
            ViewTranslationResponse response = (ViewTranslationResponse) longSparseArray.get(semanticsNodeId);
            if (response != null) {
                TranslationResponseValue responseValue = TranslationUtils.getTranslatedText(response);
                if (responseValue != null) {
                    CharSequence text = responseValue.getText();
                    if (text != null && (holderPair = (HolderPair) host.currentSemanticsNodes().get((int) semanticsNodeId)) != null) {
                        Metadata2 semanticsNode = holderPair.first;
                        if (semanticsNode != null) {
                            SemanticsConfig semanticsConfig = semanticsNode.config;
                            SemanticsKey semanticsKey = ActionKeys.KEY;
                            Object obj = semanticsConfig.properties.get(semanticsKey);
                            if (obj == null) {
                                obj = null;
                            }
                            CallbackHolder callbackHolder = (CallbackHolder) obj;
                            if (callbackHolder != null) {
                                SingleArgFunction action = (SingleArgFunction) callbackHolder.action;
                                if (action != null) {
                                    Boolean bool = (Boolean) action.invoke(new AnnotatedText(text.toString()));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void applyTranslationsSafely(ComposeViewHost view, LongSparseArray longSparseArray) {
        // The translation response classes only exist from SDK 31, so older devices return without
        // doing anything.
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        // Runs directly on the main thread; from any other thread the same arguments go to the
        // view's post queue as an ApplyTranslationsTask.
        if (Equality.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread())) {
            applyTranslations(view, longSparseArray);
        } else {
            view.view.post(new ApplyTranslationsTask(view, longSparseArray, (byte) 0));
        }
    }

    public static Path getCutoutPath(DisplayCutout displayCutout) {
        return displayCutout.getCutoutPath();
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        // Any Throwable from getDistance is swallowed and reported as distance 0.
        try {
            return edgeEffect.getDistance();
        } catch (Throwable th) {
            return 0.0f;
        }
    }

    public static int getStopReason(JobParameters params) {
        int validStopReason;
        validStopReason = params.getStopReason();
        String str = SystemJobService.v;
        // only the known reasons 1..15 are passed on
        if (validStopReason < 1 || validStopReason > 15) {
            // E.g. a reported 0 or 16 returns -512, while 7 is returned unchanged.
            validStopReason = -512;
        }
        return validStopReason;
    }

    /**
     * For each id that maps to a node, builds one request keyed by the view's autofill id and the
     * node id, with the node's TEXT lines joined by newlines as its "android:text" value, and
     * passes it to consumer; nodes without a TEXT list produce no request.
     */
    public static void requestTranslations(ComposeViewHost host, long[] jArr, Consumer consumer) {
        for (long j : jArr) {
            HolderPair holderPair = (HolderPair) host.currentSemanticsNodes().get((int) j);
            if (holderPair != null) {
                Metadata2 semanticsNode = holderPair.first;
                if (semanticsNode != null) {
                    AutofillId autofillId = host.view.getAutofillId();
                    long semanticsNodeId = semanticsNode.id;
                    ViewTranslationRequest.Builder builder = new ViewTranslationRequest.Builder(autofillId, semanticsNodeId);
                    SemanticsConfig semanticsConfig = semanticsNode.config;
                    SemanticsKey semanticsKey = PropertyKeys.TEXT;
                    Object obj = semanticsConfig.properties.get(semanticsKey);
                    if (obj == null) {
                        obj = null;
                    }
                    List list = (List) obj;
                    if (list != null) {
                        String joined = JoinUtils.joinToString(list, "\n", null, 62);
                        final AnnotatedText source = new AnnotatedText(joined);
                        final TranslationRequestValue forText = TranslationRequestValue.forText(source);
                        builder.setValue("android:text", forText);
                        final ViewTranslationRequest build = builder.build();
                        consumer.accept(build);
                    }
                }
            }
        }
    }

    /**
     * When onPullDistance throws, the pull is applied with onPull instead and 0 is returned.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float f, float f2) {
        try {
            return edgeEffect.onPullDistance(f, f2);
        } catch (Throwable th) {
            edgeEffect.onPull(f, f2);
            return 0.0f;
        }
    }

    public static EdgeEffect createEdgeEffect(Context context) {
        // Tries the constructor with a null attribute set and falls back to the context-only
        // constructor if that throws.
        try {
            return new EdgeEffect(context, null);
        } catch (Throwable e) {
            return new EdgeEffect(context);
        }
    }
}
