/*
 * Accumulates one film or series import, compares it with the already stored rows in existingRows,
 * and writes the result out in pages. matchExisting and addDiff raise pendingCount, and reaching
 * 2000 triggers flush; queueRow queues rows and presence checks without raising it. flush resolves
 * the queued matches, changes and checks with one dataSource.filterMatches lookup, builds
 * RowRefresh entries with an optional genre fill, updates group counts and changed card keys, and
 * hands rows and refreshes to pageSink as a PageWork. The sink calls back onPageCommitted, which
 * adds to the written counters and logs page timing; buildSummary reads every counter into a
 * SyncSummary.
 */
package unnamed;

import app.norverio.vod.importer.PageWork;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Per-import scratch state: accumulators, the in-memory diff snapshot,
 * orchestration (flush/commit), and the pluggable sink that receives each flushed page.
 */
public final class VodImportBatch
{
	/** Pending entry count that triggers [flush]. */
	private static final int WRITE_BATCH = 2000;

	// ── Counters that accumulate across flushes ──
	public int pendingCount;
	/**
	 * Raised once per entry by addDiff and matchExisting; buildSummary subtracts writtenRows from
	 * it to get the unwritten count.
	 */
	public int totalCount;
	/**
	 * Raised for entries whose row or match is live, in both addDiff and matchExisting.
	 */
	public int deletedCount;
	/**
	 * Raised only by addDiff, for a rematch whose row is not live.
	 */
	public int updatedCount;
	public int matchedCount;
	public int extraCount;

	/**
	 * Stored rows keyed by row key; matchExisting compares fingerprints against it, queueRow
	 * decides presence checks from it, and its size presizes seenKeys.
	 */
	public final Map existingRows;
	public final VodDataSource dataSource;
	public final ExecutionTracker metrics;

	/** Log tag keyed by kind ("film" / "series"). */
	public final String pageKind;

	// ── In-memory diff state ──
	public final MediaKind contentType;
	/**
	 * Keys already accepted by matchExisting; a second sighting of a key is booked as a
	 * DUPLICATE_KEY skip.
	 */
	public final HashSet seenKeys;
	/**
	 * Per key, a "tabKey|hasCode" signature, or "\0mixed" once two different signatures have been
	 * seen for that key.
	 */
	public final HashMap rowSignatures;
	/**
	 * Card keys whose grouping changed; they are added by flush's presence checks, recordCategory
	 * and markChanged.
	 */
	public final HashSet changedKeys;

	/**
	 * Set to null after more than 20000 samples, after which recordLatency drops every value.
	 */
	public LongProvider latencyWindow;

	// group key → count of rows in that display group
	public final HashMap countsByGroup;
	// Per-import skip tallies folded into the summary.
	public final HashMap skipCounts;

	// ── Accumulators ──
	public ArrayList pendingRows;
	/**
	 * Swapped for a new list in flush instead of being cleared, because the old list goes into the
	 * submitted PageWork.
	 */
	public ArrayList pendingUpdates;
	public final ArrayList pendingMatches;
	public final ArrayList pendingChanges;
	public final ArrayList pendingChecks;

	/**
	 * Atomic, since these counters are updated in onPageCommitted, which runs from the sink.
	 */
	public final AtomicInteger writtenRows;
	public final AtomicInteger writtenLinks;

	/** Receives each flushed page. */
	public final PageSink pageSink;

	/**
	 * A non-null writeGate selects GatedPageSink and null selects DirectPageSink; any pageKind
	 * other than "series" is treated as FILM.
	 */
	public VodImportBatch(Map existingRows, VodDataSource dataSource, ExecutionTracker metrics, String pageKind, WriteGate writeGate)
	{
		this.existingRows = existingRows;
		this.dataSource = dataSource;
		this.metrics = metrics;
		this.pageKind = pageKind;
		contentType = pageKind.equals("series") ? MediaKind.SERIES : MediaKind.FILM;
		int size = existingRows.size();
		// The capacity is at least 16: with 5000 existing rows it is 5000, and with 3 rows it is
		// 16.
		seenKeys = new HashSet<>(size < 16 ? 16 : size);
		rowSignatures = new HashMap<>();
		changedKeys = new HashSet<>();
		latencyWindow = new LongProvider((byte) 1);
		countsByGroup = new HashMap<>();
		skipCounts = new HashMap<>();
		pendingRows = new ArrayList<>(WRITE_BATCH);
		pendingUpdates = new ArrayList<>();
		pendingMatches = new ArrayList<>();
		pendingChanges = new ArrayList<>();
		pendingChecks = new ArrayList<>();
		writtenRows = new AtomicInteger(0);
		writtenLinks = new AtomicInteger(0);
		// Both sinks report each committed page back to onPageCommitted.
		pageSink = writeGate != null
			? new GatedPageSink(dataSource, metrics, writeGate,
				new MethodRef(1, this, VodImportBatch.class, "onPageCommitted", "onPageCommitted(Lapp/norverio/vod/importer/PageWork;)V",
					0, (byte) 14))
			: new DirectPageSink(dataSource, metrics,
				new MethodRef(1, this, VodImportBatch.class, "onPageCommitted", "onPageCommitted(Lapp/norverio/vod/importer/PageWork;)V",
					0, (byte) 15), (byte) 7);
	}

	/**
	 * Copies key, row id and version from the row with no genre fill; the changed flag is true
	 * when the stored version differs, for example stored 3 and row 4.
	 */
	public static RowRefresh buildRefresh(MediaTrack row, long fingerprint, ExistingRow existing)
	{
		return new RowRefresh(row.getKey(), row.getRowId(), fingerprint, row.getVersion(), existing.version != row.getVersion(), null);
	}

	/** Book one processed entry into the running counters; auto-flush every [WRITE_BATCH]. */
	public final void addDiff(MediaTrack row, boolean isRematch)
	{
		this.totalCount++;
		if (row.isLive())
		{
			this.deletedCount++;
		}
		if (isRematch && !row.isLive())
		{
			this.updatedCount++;
		}
		BatchAction action = new BatchAction(this, row, isRematch, (byte) 1);
		// The per-entry diff work runs under metrics timing for the DIFF stage.
		this.metrics.measure(TraceStage.DIFF, action);
		// The pre-increment makes the 2000th entry trigger the flush, and flush resets the count
		// to 0, so the equality check fires again at the next 2000.
		if (++this.pendingCount == WRITE_BATCH)
		{
			flush();
		}
	}

	public final void recordSkip(ParseErrorKind reason, int count)
	{
		// A zero or negative count leaves skipCounts unchanged; otherwise the count is merged into
		// the entry for that reason.
		if (count > 0)
		{
			Integer boxed = count;
			MergeOp sum = new MergeOp((byte) 20);
			this.skipCounts.merge(reason, boxed, sum);
		}
	}

	// ── Orchestration ──
	/** Resolves the queued diff work against the store and pushes the accumulated
	 *  rows and refreshes to the sink as one page. No-op when nothing is pending. */
	public final void flush()
	{
		// Only pendingCount is checked, so rows queued by queueRow alone do not cause a flush.
		if (this.pendingCount == 0)
		{
			return;
		}
		ArrayList pendingMatches = this.pendingMatches;
		ArrayList pendingChecks = this.pendingChecks;
		ArrayList pendingChanges = this.pendingChanges;
		if (!pendingMatches.isEmpty() || !pendingChanges.isEmpty() || !pendingChecks.isEmpty())
		{
			// One lookup for every queued key.
			ArrayList keys = new ArrayList<>(pendingMatches.size() + pendingChanges.size() + pendingChecks.size());
			for (Object item : pendingMatches)
			{
				keys.add(((MatchedEntry) item).key);
			}
			for (Object item : pendingChanges)
			{
				keys.add(((ChangedEntry) item).row.getKey());
			}
			for (Object item : pendingChecks)
			{
				keys.add(((PresenceCheck) item).key);
			}
			TraceStage stage = TraceStage.DIFF;
			ExecutionTracker metrics = this.metrics;
			long start = metrics.now();
			Map lookup;
			// On failure the timing is recorded as failed and the error is rethrown before any
			// queue is cleared, so the queued work and pendingCount survive for the next flush.
			try
			{
				lookup = this.dataSource.filterMatches(keys);
			}
			catch (Throwable e)
			{
				EntityBuilders.recordFailedTiming(metrics, start, stage);
				throw e;
			}
			metrics.record(stage, metrics.now() - start);

			// A check counts only when its key is stored and not adult by flag, tab or own tab. A
			// nonzero titleKey is sampled, and the stored card is marked changed unless it equals
			// the check's card and the check is not excluded.
			for (Object item : pendingChecks)
			{
				PresenceCheck check = (PresenceCheck) item;
				RowGroup oldInfo = (RowGroup) lookup.get(check.key);
				if (oldInfo != null)
				{
					String oldCard = oldInfo.cardKey;
					if (!oldInfo.isAdult && !ObjectsUtil.equal(oldInfo.tabKey, "adult") && !ObjectsUtil.equal(oldInfo.ownTabKey, "adult"))
					{
						long ts = oldInfo.titleKey;
						if (ts != 0L)
						{
							recordLatency(ts);
						}
						if (ObjectsUtil.equal(oldCard, check.cardKey) && !check.excluded)
						{
							continue;
						}
						this.changedKeys.add(oldCard);
					}
				}
			}

			// Matched entries are grouped under their own tab, or the stored tab when the own tab
			// is empty: tabKey "drama" with ownTabKey "" groups as "drama".
			for (Object item : pendingMatches)
			{
				MatchedEntry match = (MatchedEntry) item;
				boolean flagLive = match.live;
				RowGroup oldInfo = (RowGroup) lookup.get(match.key);
				if (oldInfo != null)
				{
					String oldTab = oldInfo.tabKey;
					String ownCard = oldInfo.ownTabKey;
					String channelKey = oldInfo.cardKey;
					String tab = ownCard.length() == 0 ? oldTab : ownCard;
					recordCategory(channelKey, tab, WeakLevel.of(oldInfo.ownWeak), flagLive || oldInfo.isAdult);
					// A non-live entry whose own tab differs from the stored tab marks the stored
					// card as changed.
					if (!flagLive && ownCard.length() > 0 && !ObjectsUtil.equal(oldTab, ownCard))
					{
						markChanged(oldInfo, ownCard);
					}
				}
			}

			for (Object item : pendingChanges)
			{
				ChangedEntry chg = (ChangedEntry) item;
				MediaTrack row = chg.row;
				RowGroup info = (RowGroup) lookup.get(row.getKey());
				WeakLevel sportList = WeakLevel.SPORT_LIST;
				RefreshFill genre;
				// A genre fill is built only when the key is stored, it has no own tab, and the
				// row is not live; otherwise genre stays null.
				if (info != null && info.ownTabKey.length() == 0 && !row.isLive())
				{
					boolean rematch = chg.rematch;
					if (row.getConfig() == sportList)
					{
						genre = new RefreshFill(row.getConfig().code, row.getMimeType(), false);
					}
					else
					{
						int genreFrom = info.genreFrom;
						boolean srcEntryIsCollection = genreFrom == 3;
						MediaKind contentType = this.contentType;
						// A series whose stored row is held and came from genre source 3 keeps its
						// own config and mime, with the fill flag set to true.
						if (contentType == MediaKind.SERIES && info.held && srcEntryIsCollection)
						{
							genre = new RefreshFill(row.getConfig().code, row.getMimeType(), true);
						}
						else
						{
							// The stored genre id is passed on only for source 3, or for a film
							// that is not a rematch with source 4; otherwise createItem receives
							// null.
							boolean srcEntryIsBoxedOff = contentType == MediaKind.FILM && !rematch && genreFrom == 4;
							Genre categoryId;
							if (!srcEntryIsCollection && !srcEntryIsBoxedOff)
							{
								categoryId = null;
							}
							else
							{
								categoryId = Genre.ofId(info.genre);
							}
							// The row's track number is used as the year when present, else the
							// stored enrichYear; the stored originCc is used as the origin, else
							// the row title.
							Integer year = row.getTrackNumber();
							if (year == null)
							{
								year = info.enrichYear;
							}
							String origin = info.originCc;
							if (origin == null)
							{
								origin = row.getTitle();
							}
							TabSelectionResult category = GenreTagFactory.createItem(
								row.getMimeType(), row.getConfig(), this.contentType, row.getUri(), year, origin, categoryId
							);
							genre = new RefreshFill(category.weak.code, category.tabKey, false);
						}
					}
				}
				else
				{
					genre = null;
				}
				ArrayList pendingUpdates = this.pendingUpdates;
				RowRefresh refresh = chg.refresh;
				if (genre != null)
				{
					// The queued refresh is copied with the genre fill attached; all other fields
					// are kept.
					refresh = new RowRefresh(refresh.key, refresh.rowHash, refresh.rawHash, refresh.providerOrder, refresh.providerOrderChanged, genre);
				}
				pendingUpdates.add(refresh);
				if (!row.isLive() && row.getConfig() != sportList)
				{
					recordLatency(row.getSizeBytes());
				}
				// Card the row is shown under: the new genre tab, else the stored own tab, else its mime.
				String oldCard;
				// Example: a genre fill with tabKey "news" gives "news"; with no fill and a stored
				// own tab "kids" it gives "kids"; with neither it falls back to the row's mime
				// type.
				if (genre == null || (oldCard = genre.tabKey) == null)
				{
					if (info == null || (oldCard = info.ownTabKey) == null || oldCard.length() == 0)
					{
						oldCard = null;
					}
					if (oldCard == null)
					{
						oldCard = row.getMimeType();
					}
				}
				WeakLevel codec;
				// The level follows the same priority as the card: the genre fill's code, then the
				// stored own-tab level, then the row's config.
				if (genre == null)
				{
					if (info != null)
					{
						RowGroup owned = info.ownTabKey.length() > 0 ? info : null;
						if (owned != null)
						{
							codec = WeakLevel.of(owned.ownWeak);
						}
						else
						{
							codec = row.getConfig();
						}
					}
					else
					{
						codec = row.getConfig();
					}
				}
				else
				{
					codec = WeakLevel.of(genre.code);
				}
				recordCategory(row.getCodec(), oldCard, codec, row.isLive());
				// A non-live stored row whose tab differs from the card just chosen marks its card
				// as changed.
				if (info != null && !row.isLive() && !ObjectsUtil.equal(info.tabKey, oldCard))
				{
					markChanged(info, oldCard);
				}
			}
			// The queues are cleared only after all three loops complete.
			pendingMatches.clear();
			pendingChanges.clear();
			pendingChecks.clear();
		}
		// An empty part is sent as EmptyLists.NONE. A non-empty list is handed to the page and
		// replaced with a new list, so the sink never sees later additions.
		List refreshes = EmptyLists.NONE;
		List rows;
		if (this.pendingRows.isEmpty())
		{
			rows = refreshes;
		}
		else
		{
			rows = this.pendingRows;
			this.pendingRows = new ArrayList<>(WRITE_BATCH);
		}
		if (!this.pendingUpdates.isEmpty())
		{
			refreshes = this.pendingUpdates;
			this.pendingUpdates = new ArrayList<>();
		}
		int entryCount = this.pendingCount;
		// The count is reset before submit, so any reentry sees nothing pending.
		this.pendingCount = 0;
		PageWork page = new PageWork(entryCount, rows, refreshes);
		pageSink.submit(page);
	}

	/** Queues one import row, counts its group stats, and queues a
	 *  presence check for content already in the library. */
	public final void queueRow(MediaTrack row)
	{
		this.pendingRows.add(row);
		boolean exists = this.existingRows.containsKey(row.getKey());
		WeakLevel sportList = WeakLevel.SPORT_LIST;
		if (exists)
		{
			// The check is flagged as excluded when the row is live or uses the sport list level.
			PresenceCheck check = new PresenceCheck(row.getKey(), row.getCodec(), row.isLive() || row.getConfig() == sportList);
			this.pendingChecks.add(check);
		}
		if (!row.isLive() && row.getConfig() != sportList)
		{
			recordLatency(row.getSizeBytes());
		}
		recordCategory(row.getCodec(), row.getMimeType(), row.getConfig(), row.isLive());
	}

	/**
	 * Adds the page's rows and refreshes to the atomic totals, then logs the page number and
	 * timings.
	 */
	public final void onPageCommitted(PageWork page)
	{
		writtenRows.addAndGet(page.rows.size());
		writtenLinks.addAndGet(page.refreshes.size());
		ExecutionTracker metrics = this.metrics;
		String pageKind = this.pageKind;
		int entryCount = page.entryCount;
		int written = page.rows.size();
		int refreshed = page.refreshes.size();
		long now = ((Number) metrics.clock.get()).longValue();
		int pageNumber = metrics.pageCount.incrementAndGet();
		// Set only on the first page, while the value is still -1.
		metrics.firstPageMs.compareAndSet(-1L, metrics.computeActiveTime(now) / 1000000L);
		// Write time is drained on each page, so writeMs covers only the writes since the previous
		// page.
		long writeNanos = metrics.writeTime.getAndSet(0L);
		// Clock values are in nanoseconds: a gap of 2,500,000,000 gives 2500 ms.
		long pageMs = (now - metrics.lastMark) / 1000000L;
		metrics.lastMark = now;
		Invokable log = metrics.source;
		long writeMs = writeNanos / 1000000L;
		StringBuilder builder = EntityBuilders.builderWithInt(pageNumber, "vod-import page kind=", pageKind, " n=", " rows=");
		StringHelpers.appendIntPair(entryCount, written, " written=", " refreshed=", builder);
		log.apply(builder.append(refreshed).append(" ms=").append(pageMs).append(" writeMs=").append(writeMs).toString());
		// The sink is told only when something was written: 0 rows and 3 refreshes gives
		// invoke(3).
		if (written <= 0 && refreshed <= 0)
		{
			return;
		}
		metrics.sink.invoke(written + refreshed);
	}

	public final void recordCategory(String key, String tabKey, WeakLevel codec, boolean isLive)
	{
		int ordinal = codec.ordinal();
		// This relies on ordinals: 2 maps to "other" and 3 to "collections", and anything else
		// groups by tab key. Reordering WeakLevel changes the grouping.
		String group = ordinal != 2 ? ordinal != 3 ? tabKey : "collections" : "other";
		Integer one = 1;
		MergeOp sum = new MergeOp((byte) 21);
		this.countsByGroup.merge(group, one, sum);
		// Live rows, sport-list rows and the "adult" tab are left out of signature tracking.
		// tabKey "drama" with a positive code is stored as "drama|true".
		if (!isLive && codec != WeakLevel.SPORT_LIST && !ObjectsUtil.equal(tabKey, "adult"))
		{
			String channelStored = tabKey + "|" + (codec.code > 0);
			HashMap rowSignatures = this.rowSignatures;
			String prevStored = (String) rowSignatures.putIfAbsent(key, channelStored);
			// A key seen with two different signatures is pinned as mixed and marked changed once.
			if (prevStored != null && !prevStored.equals(channelStored) && !prevStored.equals("\0mixed"))
			{
				rowSignatures.put(key, "\0mixed");
				this.changedKeys.add(key);
			}
		}
	}

	/**
	 * unwritten is total minus written: 2500 entries with 2400 written gives 100. Only groups with
	 * a positive count are copied, in the order of the hash map's iteration.
	 */
	public final SyncSummary buildSummary(ParseCompletion source, boolean finished, int expectedCount, int removedCount, boolean partial, String note)
	{
		int written = writtenRows.get();
		int total = this.totalCount;
		int deleted = this.deletedCount;
		int updated = this.updatedCount;
		int unwritten = total - written;
		AbstractMap groups = new LinkedHashMap<>();
		for (Map.Entry entry : (Set<Map.Entry>) this.countsByGroup.entrySet())
		{
			if (((Number) entry.getValue()).intValue() > 0)
			{
				groups.put(entry.getKey(), entry.getValue());
			}
		}
		int extra = this.extraCount;
		int links = writtenLinks.get();
		int matched = this.matchedCount;
		PerfStats perf = new PerfStats(0, 0, 0, 0, 0, 0, 2047);
		HashMap skips = this.skipCounts;
		return new SyncSummary(source, finished, expectedCount, total, skips, deleted, updated, written, unwritten, removedCount,
			partial, note, groups, extra, links, matched, perf, null);
	}

	// ── Heartbeat Checks ──
	/** Samples a value until the window holds more than 20000, then stops sampling. */
	public final void recordLatency(long latencyMs)
	{
		LongProvider window = this.latencyWindow;
		// Zero values are ignored, as is everything once the window has been dropped.
		if (window != null && latencyMs != 0L)
		{
			window.add(latencyMs);
			if (window.count > 20000)
			{
				this.latencyWindow = null;
			}
		}
	}

	/** Counts an entry whose stored fingerprint matches; returns false when the key is not a known match. */
	public final boolean matchExisting(long fingerprint, long version, String key, boolean live)
	{
		// Returns false for an unknown key, a null stored fingerprint or a different fingerprint,
		// so the caller treats the entry as new or changed.
		ExistingRow existing = (ExistingRow) this.existingRows.get(key);
		if (existing != null)
		{
			Long stored = existing.fingerprint;
			if (stored != null && stored.longValue() == fingerprint)
			{
				// A duplicate key returns true but books only the skip: no counters change and
				// nothing is queued.
				if (!this.seenKeys.add(key))
				{
					recordSkip(ParseErrorKind.DUPLICATE_KEY, 1);
					return true;
				}
				this.totalCount++;
				this.matchedCount++;
				if (live)
				{
					this.deletedCount++;
				}
				MatchedEntry match = new MatchedEntry(key, live);
				this.pendingMatches.add(match);
				// A differing version, such as stored 3 and incoming 4, queues a refresh with the
				// changed flag set and no genre fill.
				if (existing.version != version)
				{
					this.pendingUpdates.add(new RowRefresh(key, existing.rowId, fingerprint, version, true, null));
				}
				if (++this.pendingCount == WRITE_BATCH)
				{
					flush();
				}
				return true;
			}
		}
		return false;
	}

	public final void markChanged(RowGroup info, String tab)
	{
		// "adult" in the stored flag, the stored tab or the new tab suppresses the change mark.
		if (!info.isAdult && !ObjectsUtil.equal(info.tabKey, "adult") && !ObjectsUtil.equal(tab, "adult"))
		{
			this.changedKeys.add(info.cardKey);
		}
	}
}
