package unnamed;

/** What the display's power and HDMI link report: {@link HdmiPlugState}, {@link ScreenPower}. */
public interface PowerState {
}
