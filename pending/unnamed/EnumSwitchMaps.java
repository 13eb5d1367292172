/*
 * Builds ordinal-to-case tables for switches over several enums, once, when the class is
 * initialised. Each array has one slot per enum constant, and ordinal k is given case number k +
 * 1. Two tables are published through the static fields: ContentKind's in $SwitchMap$unnamed$o97
 * and ConnectionKind's in $SwitchMap$unnamed$sz1.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$o97;
    public static final int[] $SwitchMap$unnamed$sz1;

    static {
        // Slots that are never written keep 0, a value that no case uses.
        int[] contentTypes = new int[ContentType.values().length];
        try {
            // Case numbers start at 1, which leaves 0, the array default, for unwritten slots.
            contentTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] contentCategories = new int[ContentCategory.values().length];
        try {
            contentCategories[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentCategories[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentCategories[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // ContentCategory gets four cases: ordinals 0 to 3 map to 1 to 4.
            contentCategories[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] contentKinds = new int[ContentKind.values().length];
        try {
            contentKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Lookup example: the ContentKind constant with ordinal 2 reads slot 2 and gets case 3.
        $SwitchMap$unnamed$o97 = contentKinds;
        int[] connectionStates = new int[ConnectionKind.values().length];
        try {
            connectionStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStates[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStates[2] = 3;
        } catch (NoSuchFieldError e) {}
        // ConnectionKind uses the same layout: ordinals 0, 1 and 2 give cases 1, 2 and 3.
        $SwitchMap$unnamed$sz1 = connectionStates;
        int[] playerModes = new int[PlayerMode.values().length];
        try {
            playerModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            playerModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playerModes[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] playerActions = new int[PlayerAction.values().length];
        try {
            playerActions[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            playerActions[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playerActions[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] playerLayouts = new int[PlayerLayout.values().length];
        try {
            playerLayouts[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            playerLayouts[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playerLayouts[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
