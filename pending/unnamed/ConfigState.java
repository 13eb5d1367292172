/*
 * A mutable record of player-related state. The no-argument constructor fills every field with a
 * default, empty or unknown value. The int constructor sets nothing, so its fields keep the JVM
 * defaults.
 */
package unnamed;

import androidx.media3.common.PlaybackParameters;

public final class ConfigState {
   public CommandSet commands;
   public boolean enabled;
   public boolean active;
   public byte level;
   public short firstInterval;
   public short secondInterval;
   public short thirdInterval;
   public PlaybackParameters playbackParameters;
   public TrackInfo trackInfo;
   public AudioSettings audioSettings;
   public float firstScale;
   public float secondScale;
   public VideoDimensions videoDimensions;
   public CueList cues;
   public DeviceDetails deviceDetails;
   public int count;
   public SurfaceDimensions surfaceDimensions;
   public MetadataBundle metadata;
   public ItemList items;
   public ParameterSet parameters;
   public ItemState itemState;
   public MediaInfo firstMediaInfo;
   public MediaInfo secondMediaInfo;
   public int firstIndex;
   public int secondIndex;
   public int thirdIndex;
   public Long startTime;
   public PositionSupplier firstPosition;
   public PositionSupplier secondPosition;
   public ConstantPosition thirdPosition;
   public PositionSupplier fourthPosition;
   public ConstantPosition fifthPosition;
   public byte mode;

   public ConfigState() {
      this.commands = CommandSet.EMPTY;
      this.enabled = false;
      this.active = true;
      this.level = 1;
      this.firstInterval = 5000;
      this.secondInterval = 15000;
      this.thirdInterval = 3000;
      this.playbackParameters = PlaybackParameters.DEFAULT;
      this.trackInfo = TrackInfo.EMPTY;
      this.audioSettings = AudioSettings.DEFAULT;
      this.firstScale = 1.0F;
      this.secondScale = 1.0F;
      this.videoDimensions = VideoDimensions.UNKNOWN;
      this.cues = CueList.EMPTY;
      this.deviceDetails = DeviceDetails.UNKNOWN;
      this.count = 0;
      this.surfaceDimensions = SurfaceDimensions.UNKNOWN;
      // -9223372036854775807L is Long.MIN_VALUE + 1. The same value seeds the first and third
      // positions below.
      this.metadata = new MetadataBundle(-9223372036854775807L, new MetadataEntry[0]);
      ItemCollection sharedItems = ItemList.SHARED;
      this.items = ArrayItemList.EMPTY;
      this.parameters = ParameterSet.DEFAULT;
      this.itemState = null;
      this.firstMediaInfo = null;
      this.secondMediaInfo = MediaInfo.EMPTY;
      // The three indices start at -1 rather than 0.
      this.firstIndex = -1;
      this.secondIndex = -1;
      this.thirdIndex = -1;
      this.startTime = null;
      this.firstPosition = new ConstantPosition(-9223372036854775807L);
      // The second, fourth and fifth positions share this single ZERO instance until they are
      // reassigned.
      ConstantPosition zero = PositionSupplier.ZERO;
      this.secondPosition = zero;
      this.thirdPosition = new ConstantPosition(-9223372036854775807L);
      this.fourthPosition = zero;
      this.fifthPosition = zero;
      this.mode = 5;
   }

   /**
    * No initializers run, so commands and every other object field is null, active is false and
    * the indices are 0, unlike with the no-argument constructor.
    */
   public ConfigState(int marker) {
   }
}
