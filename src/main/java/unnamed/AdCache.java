package unnamed;

// One cached ad of the SDK facade (AdManager.adCache).
public class AdCache {
}
