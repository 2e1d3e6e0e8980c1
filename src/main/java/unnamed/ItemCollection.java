package unnamed;

import java.util.Collection;

public interface ItemCollection extends Collection<CollectionItem>, IndexedCollection {

  @NotNullValue
  public abstract CollectionItem get(int i);
}
