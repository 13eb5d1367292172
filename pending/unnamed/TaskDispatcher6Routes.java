package unnamed;

import io.ktor.http.HttpMethod;
import io.ktor.server.routing.Route;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.text.Regex;

/**
 * The routes of TaskDispatcher6's route table (kind 27, installRoutes) whose handlers don't compile yet, split off from
 * it with their lines kept: ChannelListRoute, whose body is in a pending file that waits on
 * lost classes (ChannelListLoader), and the registries they touch (MultiViewRegistry, Validators,
 * CountryValidator, SupportedLanguages' set).
 */
public final class TaskDispatcher6Routes {
   private TaskDispatcher6Routes() {
   }

   static void installRoutes(Route routes) {
      Regex validatorPattern = Validators.pattern;
      ImportHelpers.applyCallback(routes, "/api/{t}/catalogue/channels", new ChannelListRoute(2, null));
      Regex countryPattern = CountryValidator.pattern;
      Set multiViews = MultiViewRegistry.views;
   }
}
