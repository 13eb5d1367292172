package unnamed;

import io.ktor.server.routing.Route;
import kotlin.text.Regex;

/**
 * The lines of TaskDispatcher6's route table (kind 27, installRoutes) that don't compile yet, split off from
 * it with its line kept: the Validators registry that the table touches before the catalogue routes (no other
 * file names it). Its CountryValidator and MultiViewRegistry (MultiLayouts) lines stand in TaskDispatcher6.
 */
public final class TaskDispatcher6Routes {
   private TaskDispatcher6Routes() {
   }

   static void installRoutes(Route routes) {
      Regex validatorPattern = Validators.pattern;
   }
}
