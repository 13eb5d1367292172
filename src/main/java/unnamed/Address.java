/*
 * Value type pairing a label with a host, compared and hashed by both fields.
 */
package unnamed;

public final class Address implements Labelled {

	public final String label;
	public final String host;

	public Address(String label, String host) {
		this.label = label;
		this.host = host;
	}

	public final String getLabel() {
		return this.label;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Address)) {
			return false;
		}
		Address otherData = (Address) other;
		// Both fields are dereferenced, so an Address built with a null label or host throws here
		// and in hashCode.
		return this.label.equals(otherData.label) && this.host.equals(otherData.host);
	}

	@Override
	public int hashCode() {
		int result = label.hashCode();
		result = 31 * result + host.hashCode();
		return result;
	}
	
	@Override
	public String toString() {
		// Only the host is printed, even though the label takes part in equality.
		return "Address(host=" + this.host + ")";
	}
}
