/*
 * A static initializer builds an attribute key named "IgnoreTrailingSlashAttributeKey", typed as
 * Unit, when the class loads and keeps it in ignoreTrailingSlashAttributeKey. A second key named
 * "IgnoreTrailingSlash" is then built with TrailingSlashSetting type info.
 */
package unnamed;

import kotlin.Unit;

public abstract class RouteAttributes {
    public static final AttributeKey2 ignoreTrailingSlashAttributeKey;

    static {
        ClassReference unitClass = ReflectionHolder.factory.classOf(Unit.class);
        TypeReference settingType = null;
        TypeReference unitType = null;
        // Any Throwable from resolving the full type is caught, so class loading still completes.
        // The key is then built from the class reference alone.
        try {
            unitType = ReflectionHolder.typeOf(Unit.class);
        } catch (Throwable e) {
            // the type stays null when it cannot be resolved
        }
        ReceiveType unitInfo = new ReceiveType(unitClass, false, unitType);
        ignoreTrailingSlashAttributeKey = new AttributeKey2("IgnoreTrailingSlashAttributeKey", unitInfo);
        ClassReference settingClass = ReflectionHolder.factory.classOf(TrailingSlashSetting.class);
        try {
            settingType = ReflectionHolder.typeOf(TrailingSlashSetting.class);
        } catch (Throwable e) {
            // the type stays null when it cannot be resolved
        }
        ReceiveType settingInfo = new ReceiveType(settingClass, false, settingType);
        new AttributeKey2("IgnoreTrailingSlash", settingInfo);
    }
}
