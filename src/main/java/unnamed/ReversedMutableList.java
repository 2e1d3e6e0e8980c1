package unnamed;

import java.util.List;

final class ReversedMutableList<T> extends m1<T> {
    @fk3
    private final List<T> delegate;

    public ReversedMutableList(@fk3 List<T> delegate) {
        se2.e(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public T O0O0O0O00(int index) {
        return this.delegate.remove(q40.J0(this, index));
    }

    @Override
    public T set(int index, T element) {
        return this.delegate.set(q40.J0(this, index), element);
    }

    @Override
    public T get(int index) {
        return this.delegate.get(q40.J0(this, index));
    }

    @Override
    public int O0O0O0O() {
        return this.delegate.size();
    }

    @Override
    public void add(int index, T element) {
        this.delegate.add(q40.K0(this, index), element);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }
}
