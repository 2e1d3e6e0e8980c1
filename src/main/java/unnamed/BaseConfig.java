package unnamed;

public class BaseConfig extends BaseProvider {
    public BaseConfig(Config config) {
        super(config);
    }

    public BaseConfig() {
    }
}
