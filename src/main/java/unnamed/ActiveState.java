package unnamed;

final class ActiveState implements State {

    private ActiveState() {
    }

    @fk3
    public static final ActiveState ACTIVE = new ActiveState();

    @Override
    @fk3
    public String toString() {
        return "Active";
    }
}
