package unnamed;

import io.ktor.http.HttpMethod;
import io.ktor.server.routing.Route;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.text.Regex;

/**
 * The lines of TaskDispatcher6's route table (kind 27, installRoutes) that don't compile yet, split off from
 * it with their lines kept: the registries the table touches (MultiViewRegistry, Validators,
 * CountryValidator, SupportedLanguages' set).
 */
public final class TaskDispatcher6Routes {
   private TaskDispatcher6Routes() {
   }

   static void installRoutes(Route routes) {
      Regex validatorPattern = Validators.pattern;
      Regex countryPattern = CountryValidator.pattern;
      Set multiViews = MultiViewRegistry.views;
   }
}
