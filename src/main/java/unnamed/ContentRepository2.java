/*
 * Holds the dependencies behind the VOD gateway and the helpers that name its sections. The
 * constructor null-checks the stores, wraps the Evictor, creates a ContentTask and a
 * DefaultInvokable, and builds a CacheInvalidator over this repository and SYNC_TABLES. The static
 * key methods map film and series sections to the string keys routes use, and resolveLocale turns
 * a language tag into a Locale with device and English fallbacks.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import android.content.Context;

import app.norverio.core.data.db.NorverioDatabase;
import app.norverio.pairing.VodGateway;

import java.time.Clock;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The phone's VOD gateway (PhoneGateways.vod): the film and series catalogues, the VOD hides (VodHides) and moves
 * (VodMoveHandler) of the active source, never while an import runs (ImportBusyCheck over the import runner).
 */
public final class ContentRepository2 implements VodGateway
{

	public static final byte[] EMPTY_BYTES = new byte[0];
	/**
	 * Table names handed to the CacheInvalidator built in the constructor.
	 */
	public static final String[] SYNC_TABLES = new String[]{
			"film", "series", "vod_hidden", "source", "user_category", "user_move"
	};
	public final Context context;
	public final NorverioDatabase database;
	public final VodRepository historyStore;
	public final VodRepository2 accountStore;
	public final ImportBusyCheck queryStore;
	public final CoroutineDispatcher syncQueue;
	public final SyncRepository preferences;
	public final Repository cache;
	/**
	 * Holds the VodHides passed in as clock; logger likewise holds the VodMoveHandler, and timer
	 * the Clock.
	 */
	public final VodHides clock;
	public final VodMoveHandler logger;
	public final ChannelStore2 networkState;
	public final Clock timer;
	public final SuspendFunction2 channelStore;
	public final Invokable      guideStore;
	public final AsyncLock imageLoader = new AsyncLock();
	public final AtomicReference pendingCategory = new AtomicReference(null);
	public final AtomicReference pendingLocale   = new AtomicReference(null);
	public final AtomicLong requestCounter = new AtomicLong(0L);
	public final AtomicBoolean running = new AtomicBoolean(false);
	public final CacheInvalidator worker;

	public ContentRepository2(final Context context, final NorverioDatabase database, final VodRepository historyStore, final VodRepository2 accountStore, final Evictor queryStore, final SyncRepository preferences, final Repository cache, final VodHides clock, final VodMoveHandler logger, final ChannelStore2 networkState, final Clock timer, final CoroutineDispatcher syncQueue)
	{
		// Each checked dependency throws NullPointerException here if null; context and syncQueue
		// are not checked.
		database.getClass();
		historyStore.getClass();
		accountStore.getClass();
		queryStore.getClass();
		preferences.getClass();
		cache.getClass();
		clock.getClass();
		logger.getClass();
		networkState.getClass();
		timer.getClass();
		// The Evictor is stored wrapped in an ImportBusyCheck, not directly.
		final ImportBusyCheck queryStore2 = new ImportBusyCheck(queryStore);
		final ContentTask channelStore       = new ContentTask(2, null, (byte)0);
		final DefaultInvokable guideStore    = new DefaultInvokable((byte) 18);
		this.context    = context;
		this.database   = database;
		this.historyStore = historyStore;
		this.accountStore = accountStore;
		this.queryStore   = queryStore2;
		this.syncQueue    = syncQueue;
		this.preferences  = preferences;
		this.cache        = cache;
		this.clock        = clock;
		this.logger       = logger;
		this.networkState = networkState;
		this.timer        = timer;
		this.channelStore = channelStore;
		this.guideStore   = guideStore;
		// Built last, after every other field is assigned, because it receives this.
		this.worker = new CacheInvalidator(this, SYNC_TABLES, (byte) 0);
	}

	@Override
	public final CoroutineDispatcher getSyncQueue() {
		return this.syncQueue;
	}

	public static String sectionKey(final FilmSection section)
	{
		// The four fixed sections map to literal keys; category, group, user, browse, moved and
		// hidden sections use their own key(), and any other section, null included, reaches
		// Unreachable.fail.
		if (ObjectUtils.areEqual(section, FilmContinueSection.INSTANCE)) {
			return "continue";
		}
		if (ObjectUtils.areEqual(section, FilmNewSection.INSTANCE)) {
			return "new";
		}
		if (ObjectUtils.areEqual(section, FilmAllSection.INSTANCE)) {
			return "all";
		}
		if (ObjectUtils.areEqual(section, FilmOtherSection.INSTANCE)) {
			return "other";
		}
		if (!(section instanceof FilmCategorySection) && !(section instanceof FilmGroupSection) && !(section instanceof FilmUserSection)
				&& !ObjectUtils.areEqual(section, FilmBrowseSection.INSTANCE)
				&& !ObjectUtils.areEqual(section, FilmMovedSection.INSTANCE)
				&& !ObjectUtils.areEqual(section, FilmHiddenSection.INSTANCE)) {
			Unreachable.fail();
			return null;
		}
		return section.key();
	}

	public static String seriesSectionKey(final SeriesSection section)
	{
		// Same mapping as sectionKey for series, but it calls equals on the section, so a null
		// section throws NullPointerException at the first comparison.
		if (section.equals(SeriesContinueSection.INSTANCE)) {
			return "continue";
		}
		if (section.equals(SeriesNewSection.INSTANCE)) {
			return "new";
		}
		if (section.equals(SeriesAllSection.INSTANCE)) {
			return "all";
		}
		if (section.equals(SeriesOtherSection.INSTANCE)) {
			return "other";
		}
		if (!(section instanceof SeriesCategorySection) && !(section instanceof SeriesGroupSection) && !(section instanceof SeriesUserSection)
				&& !section.equals(SeriesBrowseSection.INSTANCE)
				&& !section.equals(SeriesMovedSection.INSTANCE)
				&& !section.equals(SeriesHiddenSection.INSTANCE)) {
			Unreachable.fail();
			return null;
		}
		return section.key();
	}

	/**
	 * A film row's tab key as the phone's routes carry it (the key its tag gives: "continue", "genre:DRAMA", "~user:3").
	 */
	public static String filmTabId(final CategoryTag kind)
	{
		return kind.getKey();
	}

	/**
	 * A series section's tab key, as filmTabId gives a film row's.
	 */
	public static String seriesTabId(final CategoryKind2 kind)
	{
		return kind.code();
	}

	public final Locale resolveLocale(final String tag)
	{
		// The device fallback is read from the context on each call, so it follows the current
		// configuration.
		final Locale locale = MiscUtils.parseLocale(tag);
		if (locale == null) {
			// fall back to the device's primary locale, then English
			Locale fallback = this.context.getResources().getConfiguration().getLocales().get(0);
			if (fallback == null) {
				fallback = Locale.ENGLISH;
			}
			return fallback;
		}
		return locale;
	}
}
