/*
 * A five-argument function whose kind byte picks one of two behaviours. Kinds 0 and 1 run the same
 * composable body: they fill in change flags for an event, a resolver and a supplier, then either
 * skip the group or call ContextMenuUi.content. Any other kind, 2 included, takes a Context, a
 * resolved activity, a read-only flag, some text and a TextRange, and starts that activity with
 * the selected text as a process-text intent.
 */
package unnamed;

import kotlin.jvm.functions.Function5;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

public final class ProcessTextLambda implements Function5 {
    public final byte kind;

    public ProcessTextLambda(byte b) {
        kind = b;
    }

    @Override
    public final Object invoke(Object context, Object boolArg, Object langId, Object stringArg, Object intArg) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                Event2 event = (Event2) context;
                Resolver resolver = (Resolver) boolArg;
                Supplier2 supplier = (Supplier2) langId;
                Composer composer = (Composer) stringArg;
                int dirtyFlags = (Integer) intArg;

                // Bits 2 and 4 (mask 6) record whether the event changed. When the caller left
                // them clear, bit 8 selects identity comparison over equality, giving 4 if the
                // event changed and 2 if not.
                if ((dirtyFlags & 6) == 0) {
                    dirtyFlags |= ((dirtyFlags & 8) == 0 ? composer.changed((Object) event) : composer.changedInstance((Object) event)) ? 4 : 2;
                }
                // The resolver follows the same scheme at bits 16 and 32, with bit 64 selecting
                // identity comparison.
                if ((dirtyFlags & 48) == 0) {
                    boolean mask = (dirtyFlags & 64) == 0 ? composer.changed((Object) resolver) : composer.changedInstance((Object) resolver);
                    dirtyFlags |= mask ? 32 : 16;
                }
                // The supplier is always compared by identity: 256 if changed, 128 if not.
                if ((dirtyFlags & 0x180) == 0) {
                    dirtyFlags |= composer.changedInstance((Object) supplier) ? 256 : 128;
                }
                // 1171 keeps bit 0, the three unchanged bits 2, 16 and 128, and bit 1024. The
                // second argument is false only for 1170: flags 1170 leave skipping to the
                // composer, while 1172, where the event changed, make it true.
                if (!composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 1171) != 1170)) {
                    composer.skipToGroupEnd();

                } else {
                    // Masking with 1022 passes on the bits worth 2 through 512, clearing bit 0 and
                    // bit 1024 and everything above.
                    ContextMenuUi.content(event, resolver, supplier, composer, dirtyFlags & 1022);
                }
                return UnitValue.INSTANCE;
            case 1:
                Event2 event2 = (Event2) context;
                Resolver res2 = (Resolver) boolArg;
                Supplier2 str = (Supplier2) langId;
                Composer comp = (Composer) stringArg;
                int dirtyFlags2 = (Integer) intArg;

                if ((dirtyFlags2 & 6) == 0) {
                    dirtyFlags2 |= ((dirtyFlags2 & 8) == 0 ? comp.changed((Object) event2) : comp.changedInstance((Object) event2)) ? 4 : 2;
                }
                if ((dirtyFlags2 & 48) == 0) {
                    boolean mask2 = (dirtyFlags2 & 64) == 0 ? comp.changed((Object) res2) : comp.changedInstance((Object) res2);
                    dirtyFlags2 |= mask2 ? 32 : 16;
                }
                if ((dirtyFlags2 & 0x180) == 0) {
                    dirtyFlags2 |= comp.changedInstance((Object) str) ? 256 : 128;
                }
                if (!comp.shouldExecute(dirtyFlags2 & 1, (dirtyFlags2 & 1171) != 1170)) {
                    comp.skipToGroupEnd();

                } else {
                    ContextMenuUi.content(event2, res2, str, comp, dirtyFlags2 & 1022);
                }
                return UnitValue.INSTANCE;
            case 2:
                default:
                    final Context b = (Context) context;
                    final ResolveInfo a = (ResolveInfo) boolArg;
                    final boolean bool2 = (Boolean) langId;
                    final CharSequence text = (CharSequence) stringArg;
                    // The range arrives packed into one long; start and end are unpacked to cut
                    // out the selected text.
                    final long rangePacked = ((TextRange) intArg).packedValue;
                    final int start = TextRange.getStart(rangePacked);
                    final String query = text.subSequence(start, TextRange.getEnd(rangePacked)).toString();
                    // The read-only extra carries the boolean argument and tells the target
                    // activity whether it may return replacement text.
                    final Intent intent = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", bool2);
                    final ActivityInfo activityInfo = a.activityInfo;
                    // Setting the class name makes the intent explicit, so only the activity from
                    // the given ResolveInfo receives it.
                    final Intent intent2 = intent.setClassName(activityInfo.packageName, activityInfo.name);
                    intent2.putExtra("android.intent.extra.PROCESS_TEXT", query);
                    b.startActivity(intent2);
                    return UnitValue.INSTANCE;
            }
    }
}
