/*
 * Module that exposes a Visibility2 model through getModel.
 */
package unnamed;

public interface ValueProvider
	extends Module
{
	Visibility2 getModel();
}
