package unnamed;

import kotlinx.coroutines.Job;

public interface RendererProvider {
   /**
    * The result is typed JobHandle, not Renderer.
    */
   Job getRenderer();
}
