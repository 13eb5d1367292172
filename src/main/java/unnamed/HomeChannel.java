/*
 * Value for one home-screen channel. key and name are required and null-checked in the
 * constructor; category, programmes and event are stored as given. withAdult copies a channel with
 * isAdult forced to true. equals, hashCode and toString cover all six fields.
 */
package unnamed;

import java.util.List;

public final class HomeChannel {
  public final String category;
  public final HomeEvent event;
  public final boolean isAdult;
  public final String key;
  public final String name;
  public final List programmes;

  public HomeChannel(String key, String name, String category, List programmes, HomeEvent event,
      boolean isAdult) {
    // getClass serves as the null check. equals and hashCode call category and programmes
    // directly, so only event may be null there.
    key.getClass();
    name.getClass();
    this.key = key;
    this.name = name;
    this.category = category;
    this.programmes = programmes;
    this.event = event;
    this.isAdult = isAdult;
  }

  /**
   * Every field except isAdult is carried over; the programmes list is shared with the original.
   */
  public static HomeChannel withAdult(HomeChannel homeChannel) {
    String key = homeChannel.key;
    String name = homeChannel.name;
    String category = homeChannel.category;
    List programmes = homeChannel.programmes;
    HomeEvent event = homeChannel.event;
    key.getClass();
    name.getClass();
    return new HomeChannel(key, name, category, programmes, event, true);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof HomeChannel)) {
      return false;
    }
    HomeChannel homeChannel = (HomeChannel) obj;
    if (ObjectsUtil.areEqual(this.key, homeChannel.key) && ObjectsUtil.areEqual(this.name, homeChannel.name)
        && this.category.equals(homeChannel.category)) {
      return this.programmes.equals(homeChannel.programmes)
          && ObjectsUtil.areEqual(this.event, homeChannel.event)
          && this.isAdult == homeChannel.isAdult;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Key, name, category and programmes are combined through HashUtils and HashCombiner with
    // multiplier 31.
    int a = HashCombiner.mixList(HashUtils.mixString(HashUtils.mixString(this.key.hashCode() * 31, 31, this.name), 31,
        this.category), 31, this.programmes);
    HomeEvent homeEvent = this.event;
    // A null event contributes 0.
    int hashCode = homeEvent == null ? 0 : homeEvent.hashCode();
    // Computes (a + eventHash) * 31 plus the flag's hash, which Boolean.hashCode gives as 1231 for
    // true and 1237 for false.
    return Boolean.hashCode(this.isAdult) + ((a + hashCode) * 31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("HomeChannel(key=");
    sb.append(this.key);
    sb.append(", name=");
    sb.append(this.name);
    sb.append(", category=");
    sb.append(this.category);
    sb.append(", programmes=");
    sb.append(this.programmes);
    sb.append(", event=");
    sb.append(this.event);
    sb.append(", isAdult=");
    sb.append(this.isAdult);
    sb.append(")");
    return sb.toString();
  }
}
