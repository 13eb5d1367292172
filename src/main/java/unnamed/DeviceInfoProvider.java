/*
 * Computes one of several device- or app-dependent values, picking the branch from the kind byte
 * fixed at construction and reading everything through the stored context. The branches cover
 * display resolution support, snapshots of the networks, the low-memory flag, the first locale and
 * a collator built on it, the boot count, the package's last update time, file paths under the
 * no-backup, cache and data directories, the reason the screen is being left, and scheduling or
 * cancelling the unique vod-import work. invoke returns Object, so a caller must cast to the type
 * its kind yields. Kinds 19 and 20 act and return Unit, and any kind outside 0 to 20 returns the
 * vod-stage file.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.utils.NetworkRequestCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.LocaleList;
import android.provider.Settings;
import android.view.Display;

import app.norverio.vod.importer.VodImportWorker;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Computes one of several context-dependent values, selected by {@code kind}.
 */
public final class DeviceInfoProvider implements Supplier2 {

    public final byte kind;
    public final Context context;

    public DeviceInfoProvider(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;

        Context context = this.context;
        switch (kind) {
            case 0: {
                // Reads display 0, the platform's default display, from the application context; a
                // missing display manager or display gives false.
                DisplayManager dm = context.getApplicationContext().getSystemService(DisplayManager.class);
                Display disp = dm != null ? dm.getDisplay(0) : null;
                if (disp == null) {
                    return false;
                }
                Display.Mode[] modes = disp.getSupportedModes();
                if (modes != null)
                    for (Display.Mode m : modes) {
                        // Returns true at the first supported mode whose longer physical side is
                        // at least 3840 pixels, so a display whose modes all top out at 1920x1080
                        // gives false.
                        if (Math.max(m.getPhysicalWidth(), m.getPhysicalHeight()) >= 3840) return true;
                    }

                return false;
            }
            case 1: {
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                if (connectivityManager == null) {
                    // Without a ConnectivityManager the caller gets an empty list, not null.
                    return EmptyList.INSTANCE;
                }
                Network network = connectivityManager.getActiveNetwork();
                // The LinkedHashSet puts the active network first and ignores it when
                // getAllNetworks lists it again, so each network appears once with the active one
                // leading.
                LinkedHashSet networks = new LinkedHashSet();
                if (network != null) {
                    networks.add(network);
                }

                Network[] allNetworks = connectivityManager.getAllNetworks();
                allNetworks.getClass();

                for (Network n : allNetworks) {
                    networks.add(n);
                }

                ArrayList result = new ArrayList();
                for (Network n : ((LinkedHashSet<Network>) (networks))) {
                    NetworkSnapshot entry;
                    // Each network is read inside its own try, so a missing capability set, link
                    // properties or address list, or any exception, drops only that network from
                    // the result.
                    try {
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(n);
                        if (capabilities != null) {
                            LinkProperties properties = connectivityManager.getLinkProperties(n);
                            if (properties != null) {
                                Iterable address = properties.getLinkAddresses();
                                if (address != null) {
                                    // isActive marks the network equal to getActiveNetwork's
                                    // result; the transport flags are tested independently, so
                                    // more than one may be true.
                                    boolean isActive = ObjectsUtil.equal(n, network);
                                    boolean isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                                    boolean isEthernet = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                                    boolean isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                                    // The capacity from CollectionUtils.sizeOrDefault, with 10 as
                                    // its default, only presizes the list.
                                    int capacity = CollectionUtils.sizeOrDefault(address, 10);
                                    ArrayList addresses = new ArrayList(capacity);
                                    for (LinkAddress linkAddress : ((Iterable<LinkAddress>) address)) {
                                        // Keeps just the InetAddress of each LinkAddress, dropping
                                        // its prefix length.
                                        addresses.add(linkAddress.getAddress());
                                    }
                                    entry = new NetworkSnapshot(isActive, isWifi, isEthernet, isVpn, addresses);
                                } else {
                                    entry = null;
                                }
                            } else {
                                entry = null;
                            }
                        } else {
                            entry = null;
                        }
                    } catch (Exception e) {
                        entry = null;
                    }
                    if (entry != null) {
                        result.add(entry);
                    }
                }
                return result;
            }
            case 2: {
                boolean lowMemory;
                try {
                    // A fresh MemoryInfo has lowMemory false, so a missing ActivityManager or any
                    // exception reports false.
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    ActivityManager activityManager = context.getSystemService(ActivityManager.class);
                    if (activityManager != null) {
                        activityManager.getMemoryInfo(info);
                    }
                    lowMemory = info.lowMemory;
                } catch (Exception ignored) {
                    lowMemory = false;
                }

                return lowMemory;
            }
            case 3: {
                // Kinds 3, 7, 13, 16 and the default only build File paths under
                // getNoBackupFilesDir; nothing is created or checked on disk.
                File dir = context.getNoBackupFilesDir();
                return new File(dir, "catalogue-rules-version");
            }
            case 4: {
                Configuration configuration = context.getResources().getConfiguration();
                LocaleList list = configuration.getLocales();
                // Takes the first configured locale and falls back to Locale.ROOT when get(0)
                // yields null.
                Locale current = list.get(0);
                Locale base;
                base = current != null ? current : Locale.ROOT;
                Collator collator = Collator.getInstance(base);
                // SECONDARY strength ignores case but keeps accents, so "a" equals "A" but not
                // "á".
                collator.setStrength(Collator.SECONDARY);
                return new CollatorWrapper(collator, (byte) 5);
            }
            case 5: {
                Configuration configuration = context.getResources().getConfiguration();
                LocaleList list = configuration.getLocales();
                Locale current = list.get(0);
                // Same first-locale lookup as kind 4, returning the Locale itself instead of a
                // collator.
                if (current != null) return current;

                Locale base;
                base = Locale.ROOT;
                base.getClass();
                return base;
            }
            case 6: {
                PackageInfo packageInfo = Coroutines.findPackageInfo(context);
                // Kinds 6 and 10 give the same value: lastUpdateTime boxed as a Long, or null when
                // no PackageInfo is found.
                return packageInfo != null ? packageInfo.lastUpdateTime : null;
            }
            case 7: {
                File dir = context.getNoBackupFilesDir();
                return new File(dir, "vod-enrich-remap-hash");
            }
            case 8: {
                Context appCtx = context.getApplicationContext();
                appCtx.getClass();
                // Kinds 8 and 12 delegate to CoroutineIntrinsics.dataFile with the application
                // context and a fixed name.
                return CoroutineIntrinsics.dataFile(appCtx, "genre_fill");
            }
            case 9: {
                Object obj;
                try {
                    // Kinds 9, 11 and 17 read the global boot_count setting with -1 as the
                    // default; a thrown error is held as Result.Failure and then mapped to -1.
                    obj = Settings.Global.getInt(context.getContentResolver(), "boot_count", -1);
                } catch (Throwable t) {
                    obj = new Result.Failure(t);
                }

                Object value = obj;
                if (value instanceof Result.Failure) {
                    value = -1;
                }

                // Only non-negative counts come back, boxed as Integer; 12 stays 12, while -1 from
                // the default or from a failure becomes null.
                return ((Number) value).intValue() >= 0 ? value : null;
            }
            case 10: {
                PackageInfo packageInfo = Coroutines.findPackageInfo(context);
                return packageInfo != null ? packageInfo.lastUpdateTime : null;
            }
            case 11: {
                Object obj;
                Context appCtx = context.getApplicationContext();

                try {
                    // Unlike kinds 9 and 17, this reads through the application context's content
                    // resolver; the result handling is identical.
                    obj = Settings.Global.getInt(appCtx.getContentResolver(), "boot_count", -1);
                } catch (Throwable t) {
                    obj = new Result.Failure(t);
                }

                Object value = obj;
                if (value instanceof Result.Failure) {
                    value = -1;
                }

                return ((Number) value).intValue() >= 0 ? value : null;
            }
            case 12: {
                Context appCtx = context.getApplicationContext();
                appCtx.getClass();
                return CoroutineIntrinsics.dataFile(appCtx, "norverio");
            }
            case 13: {
                File dir = context.getNoBackupFilesDir();
                return new File(dir, "key-carry-swept");
            }
            case 14: {
                return Assertions.fromContext(context);
            }
            case 15: {
                // Unwraps the context to its activity to tell why the screen is being left.
                Context ctx = context;
                // Follows getBaseContext links until an Activity is found; a context that is
                // neither an Activity nor a ContextWrapper ends the walk with no activity.
                Activity activity;
                while (true) {
                    if (ctx instanceof Activity) {
                        activity = (Activity) ctx;
                        break;
                    }

                    if (!(ctx instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }

                    Context base = ((ContextWrapper) ctx).getBaseContext();
                    // A null base context throws NullPointerException here rather than ending the
                    // walk.
                    base.getClass();
                    ctx = base;
                }

                // NAVIGATION is returned when no activity is found, or when the activity is not
                // finishing and its lifecycle is at least STARTED.
                LeaveReason defaultState = LeaveReason.NAVIGATION;
                boolean background = false;
                if (activity != null) {
                    // Finishing is checked before lifecycle state and gives EXIT.
                    if (activity.isFinishing()) {
                        return LeaveReason.EXIT;
                    }

                    LifecycleOwner delegatingHolder = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;

                    if (delegatingHolder != null) {
                        // States below STARTED, that is DESTROYED, INITIALIZED or CREATED, give
                        // BACKGROUND; an activity that is not a LifecycleOwner is never treated as
                        // backgrounded.
                        if (delegatingHolder.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
                            background = true;
                        } else {
                            background = false;
                        }
                    }

                    if (background) {
                        return LeaveReason.BACKGROUND;
                    }
                }

                return defaultState;
            }
            case 16: {
                File dir = context.getNoBackupFilesDir();
                return new File(dir, "pending-replace-settle");
            }
            case 17: {
                Object obj;
                try {
                    obj = Settings.Global.getInt(context.getContentResolver(), "boot_count", -1);
                } catch (Throwable t) {
                    obj = new Result.Failure(t);
                }

                Object value = obj;
                if (value instanceof Result.Failure) {
                    value = -1;
                }

                return ((Number) value).intValue() >= 0 ? value : null;
            }
            case 18: {
                // Posters live under the cache directory, which the system may clear, unlike the
                // files under the no-backup directory.
                File cacheDir = context.getCacheDir();
                return new File(cacheDir, "posters");
            }
            case 19: {
                // Builds a one-time VodImportWorker request whose only active constraint is a
                // connected network; the four other flags are false, both durations are -1 and the
                // trigger set is empty.
                WorkRequestBuilder builder = new OneTimeRequestBuilder(VodImportWorker.class);
                Object companion = NetworkRequestCompat.Companion;
                LinkedHashSet tags = new LinkedHashSet();
                NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
                Set unique = CollectionConversions.toSet(tags);
                Object defaults = Constraints.NONE;
                NetworkType type = NetworkType.CONNECTED;
                Constraints workConstraints = new Constraints(networkRequest, type, false, false, false, false, -1L, -1L, unique);
                builder.spec.constraints = workConstraints;
                OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();
                WorkScheduler job = WorkScheduler.getInstance(context);
                job.getClass();
                // KEEP leaves pending work under the vod-import name in place and drops this
                // request, so repeated calls do not queue duplicates.
                job.enqueueUnique("vod-import", ExistingWorkPolicy.KEEP, request);
                return unit;
            }
            case 20: {
                WorkScheduler job = WorkScheduler.getInstance(context);
                job.getClass();
                // Uses the same unique name, vod-import, that kind 19 enqueues under.
                job.cancel("vod-import");
                return unit;
            }
            default: {
                // Reached by any kind outside 0 to 20.
                File noBackupDir = context.getNoBackupFilesDir();
                return new File(noBackupDir, "vod-stage");
            }
        }
    }

}
