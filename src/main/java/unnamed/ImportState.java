/*
 * Holds the working collections for one import of a given page size: empty lists for rows, history
 * and retries, an insertion-ordered entry map, and one ServiceRegistrant per marker returned by
 * MarkerRegistry.all().
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ImportState
{
	public int pageSize;
	public final ArrayList rowsBuffer;
	public final ArrayList history;
	public final LinkedHashMap entriesByKey;
	public final ArrayList retries;
	public final ArrayList handlers;

	public ImportState(int pageSize)
	{
		this.pageSize = pageSize;
		rowsBuffer = new ArrayList<>();
		history = new ArrayList<>(0);
		entriesByKey = new LinkedHashMap<>(0);
		retries = new ArrayList<>(0);

		Iterable pipelineMarkers = MarkerRegistry.all();
		ArrayList handlerCapacity = new ArrayList<>(ComposeUtilKt.sizeOrDefault(
			pipelineMarkers,
			10
		));

		// One registrant per marker.
		for (Marker2 marker : (Iterable<Marker2>) pipelineMarkers)
		{
			((Marker5) marker).getClass();
			handlerCapacity.add(new ServiceRegistrant());
		}

		handlers = handlerCapacity;
	}
}
