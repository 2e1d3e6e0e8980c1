/*
 * A collection of Kotlin regex match groups that adds indexed lookup, where get may return null.
 */
package unnamed;

import kotlin.text.MatchGroup;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;

public interface ItemCollection extends Collection<MatchGroup>, KMappedMarker {

  @Nullable
  public abstract MatchGroup get(int i);
}
