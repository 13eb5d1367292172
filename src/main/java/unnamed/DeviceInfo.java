package unnamed;

/**
 * The device a report describes: maker, model, Android release and SDK level. release and sdk are
 * osRelease and sdkInt again, under the names the crash report builder reads them by.
 */
public final class DeviceInfo {
    public final String manufacturer;
    public final String model;
    public final String osRelease;
    public final int sdkInt;
    public final String release;
    public final int sdk;

    public DeviceInfo(String manufacturer, String model, String osRelease, int sdkInt) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.osRelease = osRelease;
        this.sdkInt = sdkInt;
        this.release = osRelease;
        this.sdk = sdkInt;
    }
}
