package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.Density;
import androidx.compose.runtime.State;

import androidx.compose.runtime.CompositionLocalMap;

import android.content.res.Configuration;

import app.norverio.R;

import java.time.Clock;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public abstract class SearchComposablesKt {
   public static final TypeRole defaultSearchStyle = FontFamilies.roleOf(FontFamilies.defaultFamily);

   public static final void SearchResultsRow(String countText, EnumRanges layout, ChannelList2 channels, int flaggedFromIndex, ChannelList2 films,
                                             ChannelList2 series, ClockSource nowProvider, GuideTextFormatter guideFormatter, boolean showPrograms, Composer composer, int changed) {
      countText.getClass();
      channels.getClass();
      films.getClass();
      series.getClass();
      nowProvider.getClass();
      guideFormatter.getClass();
      composer.d0(1729057190);
      int dirty = changed | (composer.f(countText) ? 4 : 2) | (composer.f(layout) ? 32 : 16) | (composer.f(channels) ? 256 : 128)
         | (composer.d(flaggedFromIndex) ? 2048 : 1024) | (composer.f(films) ? 16384 : 8192)
         | (composer.f(series) ? 131072 : 65536) | (composer.f(nowProvider) ? 1048576 : 524288)
         | (composer.h(guideFormatter) ? 8388608 : 4194304) | (composer.g(showPrograms) ? 67108864 : 33554432);
      // 38347922 = 0x2492492, which is every slot unchanged with bit 0 removed.
      if (composer.T(dirty & 1, (0x2492493 & dirty) != 38347922)) {
         long countColor = PlayerStrings.MUTED_COLOR;
         float startPadding = Spacing.SMALL;
         float topPadding = Spacing.LARGE;
         Combinable countModifier = te5.W(c80.b0(IdentityModifier.INSTANCE, startPadding, topPadding, 0.0F, 0.0F, 12), "search.count");
         TextComposables.text(countText, defaultSearchStyle, countColor, countModifier, 1, null, 0, composer, dirty & 0xe | 0x6030, 96);
         float rowTop = nk0.f((Density) composer.j(CompositionLocals.LocalDensity)) + topPadding;
         float maxRowWidth = bf4.h;
         float spacing = ze4.M;
         Combinable rowPadding = c80.b0(IdentityModifier.INSTANCE, startPadding, rowTop, 0.0F, 0.0F, 12);
         Object cachedRowSemantics = composer.Q();
         Object empty = ComposerConstants.EMPTY;
         if (cachedRowSemantics == empty) {
            cachedRowSemantics = new fn7((byte) 28);
            composer.l0(cachedRowSemantics);
         }
         Combinable rowModifier = te5.W(c80.L(rowPadding, (Invokable) cachedRowSemantics), "search.typing");
         SpacingAlignment rowAlignment = new SpacingAlignment((byte) 1);
         MeasurePolicy rowMeasurePolicy = gu7.a(new Sizing(spacing, true, rowAlignment), s9.B, composer, 48);
         int hash = Long.hashCode(composer.T);
         CompositionLocalMap localMap = composer.l();
         Combinable materializedModifier = ld7.x(composer, rowModifier);
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         composer.f0();
         if (composer.S) {
            composer.k(lw4.j0);
         } else {
            composer.o0();
         }

         xo7.k(s9.K, composer, rowMeasurePolicy);
         xo7.k(s9.J, composer, localMap);
         xo7.k(s9.L, composer, hash);
         xo7.i(composer);
         xo7.k(s9.I, composer, materializedModifier);
         composer.c0(-1607838999);
         // Places tiles category by category until the next one would overflow the row width.
         float usedWidth = 0.0F;
         // The break below leaves only the current category. The next category starts at index 0
         // and may still fit tiles if its tiles are narrower.
         for (ChannelKind category : (List<ChannelKind>) layout.order) {
            float tileWidth = category == ChannelKind.CHANNELS ? LayoutDimens.carouselHeight : pb4.s;
            composer.c0(-1607833956);
            category.getClass();
            int count = layout.counts[category.ordinal()];
            int index = 0;
            while (index < count) {
               // Spacing is added only when r62.a reports usedWidth above 0. Example: tile width w
               // and spacing s give w for one tile and 2w+s for two.
               float nextWidth = (r62.a(usedWidth, 0.0F) > 0 ? spacing : 0.0F) + tileWidth + usedWidth;
               if (r62.a(nextWidth, maxRowWidth) > 0) {
                  break;
               }
               int ordinal = category.ordinal();
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        // Only ordinals 0 (channels), 1 (films) and 2 (series) are drawn. Any
                        // other ordinal throws.
                        throw d54.d(-1607827367, composer, false);
                     }
                     composer.c0(1698393392);
                     TitleMatch seriesItem = (TitleMatch) series.get(index);
                     // A null entry still takes up its width and draws xh7.a in place of a tile.
                     if (seriesItem == null) {
                        composer.c0(1698457500);
                        xh7.a(pb4.w, null, composer, 0, 2);
                        composer.p(false);
                     } else {
                        composer.c0(1698611973);
                        l27 poster = new l27(seriesItem.key, h27.SERIES, seriesItem.title, seriesItem.countryCode, seriesItem.year);
                        // The search's rows carry no rating or artwork (TitleMatch).
                        Float rating = null;
                        String artwork = null;
                        Integer year = seriesItem.year;
                        // A null year is passed as null in the second position.
                        String subtitle = mh8.x(new String[]{seriesItem.countryCode, year != null ? String.valueOf(year.intValue()) : null},
                           composer);
                        String title = seriesItem.title;
                        title.getClass();
                        Combinable tileModifier = te5.W(IdentityModifier.INSTANCE, "search.series.".concat(title));
                        Object cachedSemantics = composer.Q();
                        if (cachedSemantics == empty) {
                           cachedSemantics = new fn7((byte) 26);
                           composer.l0(cachedSemantics);
                        }
                        x17.a(poster, null, c80.L(tileModifier, (Invokable) cachedSemantics), subtitle, rating, null, artwork, null,
                           pb4.s, pb4.t, composer, 1572912, 772);
                        composer.p(false);
                     }
                     composer.p(false);
                  } else {
                     composer.c0(1697405546);
                     TitleMatch film = (TitleMatch) films.get(index);
                     if (film == null) {
                        composer.c0(1697470460);
                        xh7.a(pb4.w, null, composer, 0, 2);
                        composer.p(false);
                     } else {
                        composer.c0(1697623166);
                        l27 poster = new l27(film.key, h27.FILM, film.title, film.countryCode, film.year);
                        Float rating = null;
                        String artwork = null;
                        String subtitle = qs7.t(film, composer);
                        String title = film.title;
                        title.getClass();
                        Combinable tileModifier = te5.W(IdentityModifier.INSTANCE, "search.film.".concat(title));
                        Object cachedSemantics = composer.Q();
                        if (cachedSemantics == empty) {
                           cachedSemantics = new fn7((byte) 29);
                           composer.l0(cachedSemantics);
                        }
                        x17.a(poster, null, c80.L(tileModifier, (Invokable) cachedSemantics), subtitle, rating, null, artwork, null,
                           pb4.s, pb4.t, composer, 48, 836);
                        composer.p(false);
                     }
                     composer.p(false);
                  }
               } else {
                  composer.c0(1696953814);
                  EntitlementState channel = (EntitlementState) channels.get(index);
                  if (channel == null) {
                     composer.c0(1697038878);
                     xh7.a(ze4.P, null, composer, 0, 2);
                     composer.p(false);
                  } else {
                     composer.c0(1697144371);
                     // A channel is flagged once its index reaches flaggedFromIndex. The shift
                     // moves nowProvider, guideFormatter and showPrograms into the tile's slots:
                     // 1048576>>12 = 256, 8388608>>12 = 2048, 67108864>>12 = 16384. The channel
                     // and flagged slots stay 0.
                     SearchChannelTile(channel, index >= flaggedFromIndex, nowProvider, guideFormatter, showPrograms, composer,
                        dirty >> 12 & 0xff80);
                     composer.p(false);
                  }
                  composer.p(false);
               }
               index++;
               usedWidth = nextWidth;
            }
            composer.p(false);
         }
         composer.p(false);
         composer.p(true);
      } else {
         composer.W();
      }

      RestartScope scope = composer.u();
      if (scope != null) {
         scope.d = new as2(countText, layout, channels, flaggedFromIndex, films, series, nowProvider, guideFormatter, showPrograms, changed);
      }
   }

   public static final void SearchChannelTile(EntitlementState channel, boolean flagged, ClockSource nowProvider, GuideTextFormatter guideFormatter,
                                              boolean showPrograms, Composer composer, int changed) {
      List programs = channel.programmes;
      composer.d0(-1059138404);
      int dirty = changed | (composer.f(channel) ? 4 : 2) | (composer.g(flagged) ? 32 : 16) | (composer.f(nowProvider) ? 256 : 128)
         | (composer.h(guideFormatter) ? 2048 : 1024) | (composer.g(showPrograms) ? 16384 : 8192);
      // 9362 = 0x2492, which is every slot unchanged with bit 0 removed.
      if (composer.T(dirty & 1, (dirty & 0x2493) != 9362)) {
         SearchHit programState;
         // Program state is resolved only when programs are shown and the list is non-empty.
         // Otherwise it is NoMatch.INSTANCE and now is never read.
         if (showPrograms && !programs.isEmpty()) {
            composer.c0(-1962216581);
            // This moves the nowProvider slot (bits 6-8) down to bits 0-2 for collectAsState.
            State now = CoroutineIntrinsics.collectAsState(nowProvider, composer, dirty >> 6 & 0xe);
            ProgrammeStatusResolver stateResolver = ProgrammeStatusResolver.INSTANCE;
            Instant nowValue = (Instant) now.getValue();
            stateResolver.getClass();
            programState = ProgrammeStatusResolver.resolveState(programs, nowValue);
            composer.p(false);
         } else {
            composer.c0(-1962106748);
            composer.p(false);
            programState = NoMatch.INSTANCE;
         }
         String name = channel.title;
         String channelId = channel.id;
         String title = DisplayTextUtils.getCaptionName(channel, flagged, programState, guideFormatter, showPrograms, composer);
         String subtitle = DisplayTextUtils.getSpokenResultDescription(channel, programState, guideFormatter, showPrograms, composer);
         Float progress = null;
         OnNowProgress liveState = programState instanceof OnNowProgress ? (OnNowProgress) programState : null;
         // Progress stays null unless the state is an OnNowProgress and showPrograms is true.
         if (liveState != null) {
            if (!showPrograms) {
               liveState = null;
            }
            if (liveState != null) {
               progress = liveState.progress;
            }
         }
         float tileWidth = LayoutDimens.carouselHeight;
         float tileHeight = LayoutDimens.tabHeight;
         float captionSpacing = LayoutDimens.iconSpacing;
         channelId.getClass();
         Combinable captionModifier = te5.W(IdentityModifier.INSTANCE, "search.caption.".concat(channelId));
         Object cachedSemantics = composer.Q();
         Object empty = ComposerConstants.EMPTY;
         if (cachedSemantics == empty) {
            cachedSemantics = new fn7((byte) 27);
            composer.l0(cachedSemantics);
         }
         Combinable tileModifier = te5.W(c80.L(IdentityModifier.INSTANCE, (Invokable) cachedSemantics), "search.tile.".concat(channelId));
         Object cachedClick = composer.Q();
         if (cachedClick == empty) {
            cachedClick = new s17((byte) 2);
            composer.l0(cachedClick);
         }
         WideCardKt.WideCard(name, title, subtitle, (Supplier2) cachedClick, tileModifier, progress, null, null, null, captionModifier, 0L, false, false,
            null, tileWidth, tileHeight, captionSpacing, composer, 3072, 0, 31680);
      } else {
         composer.W();
      }

      RestartScope scope = composer.u();
      if (scope != null) {
         scope.d = new uz7(channel, flagged, nowProvider, guideFormatter, showPrograms, changed);
      }
   }
}
