/*
 * Holds the suspended state of a SettingsLauncher.createLauncher call. The many public fields keep
 * values alive between suspension points, label records where to resume, and result receives the
 * value delivered on resumption.
 */
package unnamed;

import java.util.List;

public final class SettingsState extends ResultSink {
   public PreferenceStore preferenceStore;
   public Callback callback1;
   public Producer producer;
   public ThemeSpec themeSpec;
   public RequestQueue requestQueue;
   public ReportData reportData;
   public CachePolicy cachePolicy;
   public AppSession appSession;
   public SyncState syncState;
   public Callback callback2;
   public ProfileInfo profileInfo;
   public SettingsItem item1;
   public SettingsItem item2;
   public long maxSize;
   public long maxSizeBytes;
   public long minSize;
   public long namespace;
   public boolean paused;
   public boolean removing;
   public boolean shouldScan;
   public Object result;
   public int label;
   public SettingsSource source;
   public SettingsEntry entry;
   public SettingsGroup group;
   public List items;
   public SettingsSection section;
   public Integer position;

   public SettingsState(Completion completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label flags a resumption, and this object is passed as the final
      // argument so createLauncher can pick its saved state back up; every other argument here is
      // null, zero or false.
      this.label |= Integer.MIN_VALUE;
      return SettingsLauncher.createLauncher(null, 0L, null, null, 0L, null, null, null, null, null, false, 0L, 0L, null, null, null, null,
            null, null, null, null, null, null, null, null, this);
   }
}
