/*
 * Registers media items as PrioritizedTasks, sorts them into a queue and walks that queue under a
 * lock, preloading tasks in order. add creates a source through the resolver and records the task
 * under both its media item and its result snapshot. rebuildQueue copies and sorts the registered
 * tasks and resets the position. resetAndPreload and advance then move the index until
 * preloadCurrent accepts a task. unregister releases a task, removes both registry entries and
 * advances when the removed task was the current one.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.TrackSelector;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class DefaultPreloadManager {
   /**
    * Position of the current task in queue; when it equals queue.size(), the queue is exhausted.
    */
   public int index;
   public int lastIndex;
   /**
    * Status last obtained in preloadCurrent; getStatus hands it out only for the current task's
    * source.
    */
   public RetryPolicy currentStatus;
   public boolean stopped;
   /**
    * Guards index, queue and currentStatus across the public methods.
    */
   public final Object lock;
   public final Handler handler;
   public final DistanceComparator config;
   public final Preconditions2 policy;
   public final Resolver resolver;
   public final EventLooperHandler eventHandler;
   public final SourceRegistry registry;
   public final ArrayList queue;
   public final ProviderHolder pipeline;
   public final DeviceInfo clockSource;
   public final TrackSelector sourceManager;
   public final PreloadCoordinator preloader;
   public final MessageSender messenger;

   public DefaultPreloadManager(PreloadManagerBuilder holder) {
      DistanceComparator comparator = holder.comparator;
      Preconditions2 policy = holder.policy;
      Resolver resolver = (Resolver) holder.resolverSupplier.get();
      this.lock = new Object();
      this.handler = AudioDeviceMatcher.createHandler(null);
      this.config = comparator;
      this.policy = policy;
      this.resolver = resolver;
      Looper looper = this.handler.getLooper();
      this.eventHandler = new EventLooperHandler(looper);
      this.registry = new SourceRegistry((byte) 0);
      // A change in the comparator's ordering is reported to this manager through a
      // ReorderListener.
      this.config.invalidationListener = new ReorderListener(this);
      this.queue = new ArrayList();
      PreloadStage[] stages = ((StageFactory) holder.stageFactorySupplier.get()).createStages(AudioDeviceMatcher.createHandler(null), new Stage((byte) 19), new Stage((byte) 20), new Preconditions2((byte) 21), new Preconditions2((byte) 22));
      this.pipeline = new ProviderHolder(stages);
      this.clockSource = holder.looperProvider;
      this.sourceManager = holder.trackSelectorFactory.create(holder.context);
      SourceSet sourceSet = SourceSet.getInstance(holder.contextHolder.context);
      this.sourceManager.init(new ReorderListener(this.sourceManager), sourceSet);
      Looper playbackLooper = this.clockSource.obtainLooper();
      Resolver preloadResolver = (Resolver) holder.resolverSupplier.get();
      ProviderHolder control = new ProviderHolder(this, (byte) 18);
      PreloadStage[] source = (PreloadStage[]) this.pipeline.payload;
      PreloadStage[] copies = new PreloadStage[source.length];

      // Each stage is null-checked while it is copied, so a null entry throws here, before the
      // coordinator is built.
      for (int i = 0; i < source.length; ++i) {
         PreloadStage stage = source[i];
         stage.getClass();
         copies[i] = stage;
      }

      Tracker tracker = (Tracker) holder.trackerSupplier.get();
      this.preloader = new PreloadCoordinator(preloadResolver, control, this.sourceManager, sourceSet, copies, tracker, playbackLooper);
      // Messages sent through messenger run on the playback looper, not on handler's looper.
      this.messenger = new MessageSender(new Handler(playbackLooper, null));
   }

   public final void add(MediaItem2 item) {
      BaseMediaSource mediaSource = this.resolver.createSource(item);
      MediaItem2 key = mediaSource.getMediaItem();
      PreloadCoordinator coordinator = this.preloader;
      PreloadStatus status = new PreloadStatus(mediaSource, coordinator.looper, coordinator.sourceSet, coordinator.stages, coordinator.tracker, coordinator.trackSelector, coordinator.control);
      PrioritizedTask task = new PrioritizedTask(this, key, status);
      SourceRegistry registry = this.registry;
      PreloadStatus snapshot = task.getResultSnapshot();
      // Both maps change under the registry's monitor, so find and unregister never see one entry
      // without the other.
      synchronized (registry) {
         registry.byItem.put(key, task);
         registry.bySource.put(snapshot, key);
      }
   }

   public final PrioritizedTask currentTask() {
      ArrayList queue = this.queue;
      // Returns null after the last task, and also for an empty queue.
      if (this.index >= queue.size()) {
         return null;
      }
      return (PrioritizedTask) queue.get(this.index);
   }

   public final Object getStatus(BaseMediaSource mediaSource) {
      RetryPolicy status;
      synchronized (this.lock) {
         PrioritizedTask task = this.currentTask();
         // A source that is not the current task's snapshot gets null, even if it is registered.
         if (task == null || mediaSource != task.getResultSnapshot()) {
            return null;
         }
         status = this.currentStatus;
      }
      return status;
   }

   /**
    * Starts from position 0 of the newly sorted queue. It stops at the first task preloadCurrent
    * accepts, or with index equal to the queue size.
    */
   public final void resetAndPreload() {
      synchronized (this.lock) {
         this.rebuildQueue();
         while (this.index < this.queue.size() && !this.preloadCurrent()) {
            ++this.index;
         }
      }
   }

   public final void advance() {
      synchronized (this.lock) {
         // The pre-increment moves past the current task before testing, so that task is never
         // retried here.
         while (++this.index < this.queue.size() && !this.preloadCurrent()) {
         }
      }
   }

   /**
    * Callers keep index below queue.size(). Finished tasks return false so the scan skips them;
    * any other outcome returns true and ends the scan.
    */
   public final boolean preloadCurrent() {
      PrioritizedTask task = (PrioritizedTask) this.queue.get(this.index);
      if (task.isFinished()) {
         return false;
      }
      this.policy.getClass();
      RetryPolicy status = RetryPolicy.obtain();
      int stage = status.stage;
      this.currentStatus = status;
      // When stopped, the status is still recorded, but no preload work starts.
      if (this.stopped) {
         return true;
      }
      PreloadStatus source = task.getResult();
      // Stages MIN_VALUE, -1 and 0 clear the source before the status is examined further.
      if (stage == Integer.MIN_VALUE || stage == -1 || stage == 0) {
         source.clear();
      }
      // A status equal to DEFAULT does not preload directly: an EventTask of kind 4 goes to the
      // manager's handler.
      if (status.equals(RetryPolicy.DEFAULT)) {
         ProgressCallback callback = new ProgressCallback((byte) 2);
         EventTask eventTask = new EventTask(this, source, callback, (byte) 4);
         AudioDeviceMatcher.postOrRun(this.handler, eventTask);
         return true;
      }
      // Stage -1 with a non-default status is treated as a configuration error.
      if (stage == -1) {
         ComposerUtils.raiseIllegalState(null, "DefaultPreloadManager wasn't configured with a Cache");
         throw null;
      }
      source.preload(AudioDeviceMatcher.msToUs(-9223372036854775807L));
      return true;
   }

   public final void postTask(BaseMediaSource mediaSource, Callback callback) {
      EventTask eventTask = new EventTask(this, mediaSource, callback, (byte) 3);
      this.handler.post(eventTask);
   }

   /**
    * When stopped, the task is neither marked finished nor released, but it is still removed from
    * the registry.
    */
   public final void unregister(MediaItem2 item) {
      PrioritizedTask task = this.registry.find(item);
      if (task != null) {
         if (!this.stopped) {
            task.markFinished();
            task.getResult().release();
         }

         SourceRegistry registry = this.registry;
         synchronized (registry) {
            PrioritizedTask removed = (PrioritizedTask) registry.byItem.remove(item);
            if (removed != null) {
               ((MediaItem2) registry.bySource.remove(removed.getResultSnapshot())).getClass();
            }
         }

         boolean isCurrent;
         synchronized (this.lock) {
            isCurrent = task == this.currentTask();
         }

         // The queue keeps the removed task until the next rebuild. Advancing moves the index off
         // it, and its finished mark makes later scans skip it.
         if (isCurrent) {
            this.advance();
         }
      }
   }

   /**
    * Called under the manager's lock. The registry is copied under its own monitor, then sorted by
    * the tasks' natural order. An empty registry leaves index 0 and lastIndex -1.
    */
   public final void rebuildQueue() {
      ArrayList queue = this.queue;
      queue.clear();
      SourceRegistry registry = this.registry;
      Collection tasks;
      synchronized (registry) {
         tasks = new ArrayList(registry.byItem.values());
      }

      queue.addAll(tasks);
      Collections.sort(queue);
      this.index = 0;
      this.lastIndex = queue.size() - 1;
   }
}
