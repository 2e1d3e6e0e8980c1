package unnamed;

import java.util.List;
import java.util.Map;

// Parser of the remote config's JSON parts.
public interface ConfigFactory {
    AdMeta parseRecord(String json);

    Map<String, String> parseMap(String json);

    Map<String, Map<String, String>> parseNestedMap(String json);

    ConfigSnapshot parseSection(String json);

    List<AdInfo> parseEntries(String json);
}
