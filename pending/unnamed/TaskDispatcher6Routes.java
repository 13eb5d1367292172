package unnamed;

import io.ktor.http.HttpMethod;
import io.ktor.server.routing.Route;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.text.Regex;

/**
 * The routes of TaskDispatcher6's route table (kind 27, installRoutes) whose handlers don't compile yet, split off from
 * it with their lines kept: ChannelListRoute and
 * EpisodesRoute, whose bodies are in pending files that wait on
 * lost classes (ChannelListLoader, SeriesEpisodesContinuation), and the registries they touch (MultiViewRegistry, Validators,
 * CountryValidator, SupportedLanguages' set).
 */
public final class TaskDispatcher6Routes {
   private TaskDispatcher6Routes() {
   }

   static void installRoutes(Route routes) {
      Regex validatorPattern = Validators.pattern;
      ImportHelpers.applyCallback(routes, "/api/{t}/catalogue/channels", new ChannelListRoute(2, null));
      Regex countryPattern = CountryValidator.pattern;
      ImportHelpers.applyCallback(routes, "/api/{t}/vod/episodes", new EpisodesRoute(2, null));
      Set multiViews = MultiViewRegistry.views;
   }
}
