/*
 * Contract for a surface that attaches to and detaches from a FlutterRenderer, can pause and
 * resume, and reports its current renderer or null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public interface RenderSurface {
  void attachToRenderer(@NonNull FlutterRenderer renderer);

  void detachFromRenderer();

  void pause();

  void resume();

  @Nullable
  FlutterRenderer getAttachedRenderer();
}
