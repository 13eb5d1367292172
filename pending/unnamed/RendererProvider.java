package unnamed;

public interface RendererProvider {
   /**
    * The result is typed JobHandle, not Renderer.
    */
   JobHandle getRenderer();
}
