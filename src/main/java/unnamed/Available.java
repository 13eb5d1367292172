/*
 * Install state that carries the UpdateManifest of an available release; equality and the hash
 * code depend only on that manifest, so two instances with equal manifests are equal.
 */
package unnamed;

/** A newer release exists, described by its manifest. */
public final class Available implements InstallState
{
	public final UpdateManifest manifest;

	public Available(UpdateManifest manifest)
	{
		this.manifest = manifest;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (this == other) return true;
		if (!(other instanceof Available)) return false;

		Available available = (Available) other;
		if (!ObjectsUtil.equal(manifest, available.manifest)) return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// The manifest is dereferenced here, so hashing an instance whose manifest is null throws
		// NullPointerException.
		int result = manifest.hashCode();
		return result;
	}

	@Override
	public final String toString()
	{
		return "Available(manifest=" + manifest + ")";
	}
}
