/*
 * Maps a one-byte kind to one callback and runs it on the single argument. Kinds 3, 4 and 12 only
 * check the argument's type and that it is non-null. Kind 9 lists the activities that can process
 * plain text, and kind 11 formats a map entry as a string. Each table kind compiles one unfiltered
 * DELETE, calls moveToNext once and closes the statement. The kinds handled elsewhere throw. Every
 * throwable from any branch passes through the catch and is rethrown unchanged.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One dispatcher for many small callbacks, chosen by kind. Kinds 14 to 28 each empty one table;
 * any kind above 28 empties play_position. Most kinds return UnitValue; kind 7 returns false, kind
 * 9 a list and kind 11 a string.
 * Kinds 0-2, 5-8, 10 and 13 are split off into CleanupDispatcherCases (pending/).
 */
public final class CleanupDispatcher implements Invokable {
    /**
     * Since kind is a byte, any value from 29 to 127 and any negative value takes the default
     * branch. No value is rejected when the object is built.
     */
    public final byte kind;

    public CleanupDispatcher(byte b) {
        this.kind = b;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        try {
            // Shared return value for every kind that only has a side effect.
            Unit unitValue = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    // Each of kinds 0, 1, 2, 5, 6, 7, 8, 10 and 13 throws an
                    // IllegalArgumentException whose message includes the kind. For kind 7 the
                    // message reads "CleanupDispatcher kind 7 is in CleanupDispatcherCases". The
                    // catch below passes it on unchanged.
                    throw new IllegalArgumentException("CleanupDispatcher kind " + this.kind + " is in CleanupDispatcherCases");
                case 1:
                    throw new IllegalArgumentException("CleanupDispatcher kind " + this.kind + " is in CleanupDispatcherCases");
                case 2:
                    throw new IllegalArgumentException("CleanupDispatcher kind " + this.kind + " is in CleanupDispatcherCases");
                case 3:
                    ((Builder2) obj).getClass();
                    return unitValue;
                case 4:
                    ((Builder2) obj).getClass();
                    return unitValue;
                case 5:
                    throw new IllegalArgumentException("CleanupDispatcher kind " + this.kind + " is in CleanupDispatcherCases");
                case 6:
                    throw new IllegalArgumentException("CleanupDispatcher kind " + this.kind + " is in CleanupDispatcherCases");
                case 7:
                    throw new IllegalArgumentException("CleanupDispatcher kind " + this.kind + " is in CleanupDispatcherCases");
                case 8:
                    throw new IllegalArgumentException("CleanupDispatcher kind " + this.kind + " is in CleanupDispatcherCases");
                case 9:
                    Context context = (Context) obj;
                    // Asks the package manager for every activity that handles the PROCESS_TEXT
                    // action with type text/plain, passing no query flags.
                    List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                    // Sized to the full result, since filtering can only shrink it.
                    ArrayList arrayList = new ArrayList(queryIntentActivities.size());
                    int size = queryIntentActivities.size();
                    // The indexed loop keeps the order in which the package manager returned the
                    // activities.
                    for (int i2 = 0; i2 < size; i2++) {
                        Object obj2 = queryIntentActivities.get(i2);
                        ResolveInfo resolveInfo = (ResolveInfo) obj2;
                        // Activities of other packages must be exported and allowed for this app.
                        if (!context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                            ActivityInfo activityInfo = resolveInfo.activityInfo;
                            if (!activityInfo.exported) {
                                continue;
                            }
                            String permission = activityInfo.permission;
                            // checkSelfPermission returns 0 when the permission is granted. Any
                            // other result skips the activity, while an activity with no
                            // permission is kept.
                            if (permission != null && context.checkSelfPermission(permission) != 0) {
                                continue;
                            }
                        }
                        // Activities from this app's own package reach here without the exported
                        // or permission checks.
                        arrayList.add(obj2);
                    }
                    // The result may be empty but is never null.
                    return arrayList;
                case 10:
                    throw new IllegalArgumentException("CleanupDispatcher kind " + this.kind + " is in CleanupDispatcherCases");
                case 11:
                    Map.Entry entry = (Map.Entry) obj;
                    // Fails on a null entry before anything is formatted.
                    entry.getClass();
                    String str2 = (String) entry.getKey();
                    PublicCountryState publicCountryState = (PublicCountryState) entry.getValue();
                    // Produces key:lastOkEpochSec:nextDueEpochSec:fails. For example, key k with
                    // values 100, 200 and 3 gives "k:100:200:3". A null key is written as "null".
                    return str2 + ":" + publicCountryState.lastOkEpochSec + ":" + publicCountryState.nextDueEpochSec + ":" + publicCountryState.fails;
                case 12:
                    ((Long) obj).getClass();
                    return unitValue;
                case 13:
                    throw new IllegalArgumentException("CleanupDispatcher kind " + this.kind + " is in CleanupDispatcherCases");
                case 14:
                    Database2 database2 = (Database2) obj;
                    database2.getClass();
                    // The DELETE has no WHERE clause, so it targets every row of category. The
                    // same pattern repeats for each table below.
                    DbStatement compileStatement = database2.compileStatement("DELETE FROM category");
                    try {
                        // moveToNext is called exactly once and its result is ignored.
                        compileStatement.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement.close();
                    }
                case 15:
                    Database2 database22 = (Database2) obj;
                    database22.getClass();
                    // Same compile, single step and close as kind 14, for series_detail.
                    DbStatement compileStatement2 = database22.compileStatement("DELETE FROM series_detail");
                    try {
                        compileStatement2.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement2.close();
                    }
                case 16:
                    Database2 database23 = (Database2) obj;
                    database23.getClass();
                    DbStatement compileStatement3 = database23.compileStatement("DELETE FROM country");
                    try {
                        compileStatement3.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement3.close();
                    }
                case 17:
                    Database2 database24 = (Database2) obj;
                    database24.getClass();
                    DbStatement compileStatement4 = database24.compileStatement("DELETE FROM film");
                    try {
                        compileStatement4.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement4.close();
                    }
                case 18:
                    Database2 database25 = (Database2) obj;
                    database25.getClass();
                    DbStatement compileStatement5 = database25.compileStatement("DELETE FROM series");
                    try {
                        compileStatement5.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement5.close();
                    }
                case 19:
                    Database2 database26 = (Database2) obj;
                    database26.getClass();
                    DbStatement compileStatement6 = database26.compileStatement("DELETE FROM vod_category");
                    try {
                        compileStatement6.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement6.close();
                    }
                case 20:
                    Database2 database27 = (Database2) obj;
                    database27.getClass();
                    // Same pattern, for programme.
                    DbStatement compileStatement7 = database27.compileStatement("DELETE FROM programme");
                    try {
                        compileStatement7.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement7.close();
                    }
                case 21:
                    Database2 database28 = (Database2) obj;
                    database28.getClass();
                    DbStatement compileStatement8 = database28.compileStatement("DELETE FROM source");
                    try {
                        compileStatement8.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement8.close();
                    }
                case 22:
                    Database2 database29 = (Database2) obj;
                    database29.getClass();
                    // Same pattern, for channel.
                    DbStatement compileStatement9 = database29.compileStatement("DELETE FROM channel");
                    try {
                        compileStatement9.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement9.close();
                    }
                case 23:
                    Database2 database210 = (Database2) obj;
                    database210.getClass();
                    DbStatement compileStatement10 = database210.compileStatement("DELETE FROM stream");
                    try {
                        compileStatement10.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement10.close();
                    }
                case 24:
                    Database2 database211 = (Database2) obj;
                    database211.getClass();
                    DbStatement compileStatement11 = database211.compileStatement("DELETE FROM episode");
                    try {
                        compileStatement11.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement11.close();
                    }
                case 25:
                    Database2 database212 = (Database2) obj;
                    database212.getClass();
                    DbStatement compileStatement12 = database212.compileStatement("DELETE FROM play_memory");
                    try {
                        compileStatement12.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement12.close();
                    }
                case 26:
                    Database2 database213 = (Database2) obj;
                    database213.getClass();
                    DbStatement compileStatement13 = database213.compileStatement("DELETE FROM film_detail");
                    try {
                        compileStatement13.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement13.close();
                    }
                case 27:
                    Database2 database214 = (Database2) obj;
                    database214.getClass();
                    DbStatement compileStatement14 = database214.compileStatement("DELETE FROM favourite_block");
                    try {
                        compileStatement14.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement14.close();
                    }
                case 28:
                    Database2 database215 = (Database2) obj;
                    database215.getClass();
                    DbStatement compileStatement15 = database215.compileStatement("DELETE FROM channel_stat");
                    try {
                        compileStatement15.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement15.close();
                    }
                // Reached by every kind not listed above, including negative bytes, so all of them
                // clear play_position.
                default:
                    Database2 database216 = (Database2) obj;
                    database216.getClass();
                    DbStatement compileStatement16 = database216.compileStatement("DELETE FROM play_position");
                    try {
                        compileStatement16.moveToNext();
                        return unitValue;
                    } finally {
                        compileStatement16.close();
                    }
            }
        } catch (Throwable th) {
            // rethrow never returns normally. The throw keyword only ends this path for the
            // compiler, and the caller receives the original throwable.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is, and checked
        // exceptions leave without being declared or wrapped.
        throw (T) th;
    }
}
