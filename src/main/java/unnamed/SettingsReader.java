package unnamed;

import java.util.Map;

/**
 * Typed read access to a settings map; a missing or mistyped value yields the type's default.
 */
public class SettingsReader {

    private final Map<String, Object> settings;

    private SettingsReader(final Map<String, Object> settings) {
        this.settings = settings;
    }

    public static SettingsReader wrap(final Map<String, Object> map) {
        return new SettingsReader(map);
    }

    public String getFirstString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getSecondString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getThirdString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getFourthString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getFifthString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getSixthString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getSeventhString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public long getLong() {
        try {
            return (Long) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    public String getEighthString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getNinthString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getTenthString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getEleventhString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getTwelfthString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getThirteenthString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getFourteenthString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public String getFifteenthString() {
        try {
            return (String) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public Double getDouble() {
        try {
            return (Double) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean getBoolean() {
        try {
            return (Boolean) settings.get(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    public String toString() {
        return StringDecoder.decode("", "") + settings + "";
    }
}
