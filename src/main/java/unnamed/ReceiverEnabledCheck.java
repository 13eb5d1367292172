/*
 * Callable form of PackageManagerHelper.isReceiverEnabled. invoke takes a PackageManager and a
 * ComponentName and returns a Boolean. An explicit enabled setting gives true, and the default
 * setting defers to the receiver's manifest entry through a shared cache. Every other setting
 * gives false.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;

public final class ReceiverEnabledCheck extends AbstractFunction implements SuspendFunction2 {
    public static final ReceiverEnabledCheck IS_RECEIVER_ENABLED = new ReceiverEnabledCheck(2, PackageManagerHelper.class, "isReceiverEnabled", "isReceiverEnabled(Landroid/content/pm/PackageManager;Landroid/content/ComponentName;)Z", 1);

    public ReceiverEnabledCheck(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public final Object invoke(Object obj, Object obj2) {
        PackageManager pm = (PackageManager) obj;
        ComponentName component = (ComponentName) obj2;
        pm.getClass();
        component.getClass();
        String tag = PackageManagerHelper.TAG;
        int enabledSetting = pm.getComponentEnabledSetting(component);
        boolean enabled = false;
        // 0 is COMPONENT_ENABLED_STATE_DEFAULT and 1 is COMPONENT_ENABLED_STATE_ENABLED. Disabled
        // states fall through with enabled left false.
        if (enabledSetting != 0) {
            if (enabledSetting == 1) {
                enabled = true;
            }
        } else {
            // Default state: fall back to the manifest, caching the answer per component
            HashMap componentCache = PackageManagerHelper.componentCache;
            // The cache is locked separately for the lookup and for the store. Two callers that
            // miss at the same time both query the package manager, and the later put overwrites
            // the earlier one.
            synchronized (componentCache) {
                Boolean bool = (Boolean) componentCache.get(component);
                if (bool != null) {
                    return bool;
                }
            }
            try {
                ComponentInfo componentInfo = pm.getReceiverInfo(component, 512);
                if (componentInfo != null) {
                    enabled = componentInfo.enabled;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger2 u = Logger2.get();
                String tag2 = PackageManagerHelper.TAG;
                String str = component.getClassName() + " could not be found in manifest";
                if (u.level <= 5) {
                    Log.w(tag2, str, e);
                }
            }
            HashMap componentCache2 = PackageManagerHelper.componentCache;
            synchronized (componentCache2) {
                componentCache2.put(component, enabled);
            }
        }
        return enabled;
    }
}
