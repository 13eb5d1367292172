/*
 * Combines DataSource and SuspendInvoker into one interface and adds no members.
 */
package unnamed;

public interface DataSourceInvoker extends DataSource, SuspendInvoker {}
