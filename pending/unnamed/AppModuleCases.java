package unnamed;

/**
 * AppModule's providers that are not built (split off AppModule, first-commit lines kept whole): the VOD address
 * repository's two bindings wait on VodAddressRepository (its lookup tasks were lost), and AppGate/AppRegistry name
 * classes that no other file names (what they provide and who reads them were lost).
 */
public abstract class AppModuleCases {
    public static VodAddressSource createVodAddressSource(VodAddressRepository configService) {
        return new VodAddressSource(configService);
    }

    public static ValueHolder8 createValueHolder(VodAddressRepository configService) {
        return new ValueHolder8(configService);
    }

    public static AppGate createAppGate() {
        return new AppGate(AppDefaults.INITIAL);
    }

    public static AppRegistry createAppRegistry() {
        return new AppRegistry();
    }

}
