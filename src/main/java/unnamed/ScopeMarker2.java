/*
 * Marker interface that extends ScopeMarker and adds no members.
 */
package unnamed;

public interface ScopeMarker2 extends ScopeMarker {}
