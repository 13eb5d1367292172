/*
 * An immutable snapshot of app and device facts for diagnostics: version and build id,
 * manufacturer, model, Android release and SDK level, plus optional memory, display and network
 * readings. The short constructor fills the app fields from fixed literals, leaves every optional
 * reading null and sets networkValidated to false; the long one takes all of them. equals,
 * hashCode and toString cover all fourteen fields, so two snapshots match only when every reading
 * agrees.
 */
package unnamed;

/**
 * Device-level metadata for diagnostics.
 */
public final class DiagnosticsDevice {
    public final String versionName;
    /**
     * This is not a constructor argument. Both constructors end in the long one, which sets
     * 1030000, so every instance carries that value.
     */
    public final int versionCode;
    public final String buildId;
    public final String manufacturer;
    public final String model;
    public final String androidRelease;
    public final int androidSdk;
    /**
     * Boxed so that an unknown reading can be null. The short constructor passes null here and for
     * every field down to networkType.
     */
    public final Long memoryFreeMb;
    public final Long memoryTotalMb;
    public final Integer displayWidth;
    public final Integer displayHeight;
    public final Float displayRefreshHz;
    /**
     * Compared by reference in equals, unlike the boxed readings, which go through
     * ObjectsUtil.areEqual.
     */
    public final NetworkType networkType;
    public final boolean networkValidated;

    /**
     * Argument order differs from the long constructor: androidSdk comes first here but sixth
     * there, so swapping constructors needs care.
     */
    public DiagnosticsDevice(int androidSdk, String manufacturer, String model, String androidRelease) {
        this("1.3.0", "71cc3ca", manufacturer, model, androidRelease, androidSdk, null, null, null, null, null, null, false);
    }

    public DiagnosticsDevice(String versionName, String buildId, String manufacturer, String model,
            String androidRelease, int androidSdk, Long memoryFreeMb, Long memoryTotalMb, Integer displayWidth,
            Integer displayHeight, Float displayRefreshHz, NetworkType networkType, boolean networkValidated) {
        this.versionName = versionName;
        this.versionCode = 1030000;
        this.buildId = buildId;
        this.manufacturer = manufacturer;
        this.model = model;
        this.androidRelease = androidRelease;
        this.androidSdk = androidSdk;
        this.memoryFreeMb = memoryFreeMb;
        this.memoryTotalMb = memoryTotalMb;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.displayRefreshHz = displayRefreshHz;
        this.networkType = networkType;
        this.networkValidated = networkValidated;
    }

    public final String getAndroidRelease() {
        return androidRelease;
    }

    public final int getAndroidSdk() {
        return androidSdk;
    }

    public final String getBuildId() {
        return buildId;
    }

    public final Integer getDisplayHeight() {
        return displayHeight;
    }

    public final Float getDisplayRefreshHz() {
        return displayRefreshHz;
    }

    /**
     * Checks the fields in declaration order and stops at the first mismatch. Nullable fields go
     * through ObjectsUtil.areEqual; primitives and networkType use ==.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiagnosticsDevice)) {
            return false;
        }
        DiagnosticsDevice that = (DiagnosticsDevice) other;
        return ObjectsUtil.areEqual(versionName, that.versionName)
            && versionCode == that.versionCode
            && ObjectsUtil.areEqual(buildId, that.buildId)
            && ObjectsUtil.areEqual(manufacturer, that.manufacturer)
            && ObjectsUtil.areEqual(model, that.model)
            && ObjectsUtil.areEqual(androidRelease, that.androidRelease)
            && androidSdk == that.androidSdk
            && ObjectsUtil.areEqual(memoryFreeMb, that.memoryFreeMb)
            && ObjectsUtil.areEqual(memoryTotalMb, that.memoryTotalMb)
            && ObjectsUtil.areEqual(displayWidth, that.displayWidth)
            && ObjectsUtil.areEqual(displayHeight, that.displayHeight)
            && ObjectsUtil.areEqual(displayRefreshHz, that.displayRefreshHz)
            && networkType == that.networkType
            && networkValidated == that.networkValidated;
    }

    public final Integer getDisplayWidth() {
        return displayWidth;
    }

    public final String getManufacturer() {
        return manufacturer;
    }

    public final Long getMemoryFreeMb() {
        return memoryFreeMb;
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31, counting each null optional
     * reading as 0, so equal snapshots hash alike. versionName is dereferenced directly and must
     * be non-null.
     */
    @Override
    public final int hashCode() {
        int hash = CodeHelpers.mixString(CodeHelpers.mixString(CodeHelpers.mixString(CodeHelpers.mixString(
            CodeHelpers.mixInt(versionName.hashCode() * 31, 31, versionCode), 31, buildId), 31, manufacturer),
            31, model), 31, androidRelease);
        int result = CodeHelpers.addInt(androidSdk, hash, 31);
        result = (result + (memoryFreeMb == null ? 0 : memoryFreeMb.hashCode())) * 31;
        result = (result + (memoryTotalMb == null ? 0 : memoryTotalMb.hashCode())) * 31;
        result = (result + (displayWidth == null ? 0 : displayWidth.hashCode())) * 31;
        result = (result + (displayHeight == null ? 0 : displayHeight.hashCode())) * 31;
        result = (result + (displayRefreshHz == null ? 0 : displayRefreshHz.hashCode())) * 31;
        result = (result + (networkType != null ? networkType.hashCode() : 0)) * 31;
        // The flag's hash is added after the last multiply, so it only shifts the final sum.
        return Boolean.hashCode(networkValidated) + result;
    }

    public final Long getMemoryTotalMb() {
        return memoryTotalMb;
    }

    public final String getModel() {
        return model;
    }

    public final NetworkType getNetworkType() {
        return networkType;
    }

    public final boolean isNetworkValidated() {
        return networkValidated;
    }

    /**
     * Widens the stored int to long.
     */
    public final long getVersionCode() {
        return versionCode;
    }

    public final String getVersionName() {
        return versionName;
    }

    /**
     * Renders every field as name=value in declaration order inside DiagnosticsDevice(...). Null
     * optional readings print as null, because StringBuilder.append writes null objects that way.
     */
    @Override
    public final String toString() {
        StringBuilder builder = CodeHelpers.builderWithInt(versionCode, "DiagnosticsDevice(versionName=", versionName,
            ", versionCode=");
        StringHelpers.appendTwoFields(builder, ", buildId=", buildId, ", manufacturer=", manufacturer);
        StringHelpers.appendTwoFields(builder, ", model=", model, ", androidRelease=", androidRelease);
        return builder.append(", androidSdk=").append(androidSdk)
            .append(", memoryFreeMb=").append(memoryFreeMb)
            .append(", memoryTotalMb=").append(memoryTotalMb)
            .append(", displayWidth=").append(displayWidth)
            .append(", displayHeight=").append(displayHeight)
            .append(", displayRefreshHz=").append(displayRefreshHz)
            .append(", networkType=").append(networkType)
            .append(", networkValidated=").append(networkValidated)
            .append(")").toString();
    }
}
