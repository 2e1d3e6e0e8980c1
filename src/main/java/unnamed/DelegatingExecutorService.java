package unnamed;

import javax.annotation.concurrent.ThreadSafe;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.ForwardingObject;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import javax.annotation.CheckForNull;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 装饰模式般的{@link ExecutorService}，继承自{@link ForwardingObject}。
 * 所有调用都转发给{@link #delegate()}返回的执行器服务。
 *
 */
@ThreadSafe
@CanIgnoreReturnValue
@GwtIncompatible
public abstract class DelegatingExecutorService extends ForwardingObject implements ExecutorService {

    /**
     * 提交一系列的可执行任务，并返回一个包含多个Future的列表。
     *
     * @param tasks 一个包含多个Callable的集合。
     * @return 一个包含多个Future的列表。
     * @throws InterruptedException 如果等待过程中被中断。
     */
    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return delegate().invokeAll(tasks);
    }

    /**
     * 提交一系列的可执行任务，并等待直到所有任务都完成或超时。
     *
     * @param tasks 一个包含多个Callable的集合。
     * @param timeout 最大等待时间。
     * @param unit 时间单位。
     * @return 一个包含多个Future的列表。
     * @throws InterruptedException 如果在等待过程中被中断。
     */
    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate().invokeAll(tasks, timeout, unit);
    }

    /**
     * 执行一系列的可执行任务，返回其中一个成功完成的任务的结果。
     *
     * @param tasks 一个包含多个Callable的集合。
     * @return 成功完成的任务的结果。
     * @throws InterruptedException 如果在等待过程中被中断。
     * @throws ExecutionException 如果没有任务成功完成。
     */
    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return delegate().invokeAny(tasks);
    }

    /**
     * 执行一系列的可执行任务，在最大超时时间内返回其中一个成功完成的任务的结果。
     *
     * @param tasks 一个包含多个Callable的集合。
     * @param timeout 最大等待时间。
     * @param unit 时间单位。
     * @return 成功完成的任务的结果。
     * @throws InterruptedException 如果在等待过程中被中断。
     * @throws ExecutionException 如果没有任务成功完成。
     * @throws TimeoutException 如果超过最大超时时间。
     */
    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate().invokeAny(tasks, timeout, unit);
    }

    /**
     * 提交一个可执行任务，返回表示其结果的Future。
     *
     * @param task 一个可执行的任务。
     * @return 一个Future，表示该任务的结果。
     */
    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return delegate().submit(task);
    }

    /**
     * 提交一个可执行的任务，并提供一个可选的结果来表示。
     *
     * @param task 要执行的可执行任务。
     * @param result 任务完成时要返回的结果。
     * @return 表示任务延迟结果的Future。
     */
    @Override
    public <T> Future<T> submit(Runnable task, @CheckForNull T result) {
        return delegate().submit(task, result);
    }

    /**
     * 提交一个Runnable任务以供执行。
     *
     * @param task 要提交的Runnable任务。
     * @return 表示任务延迟结果的Future。
     */
    @Override
    public Future<?> submit(Runnable task) {
        return delegate().submit(task);
    }

    /**
     * 构造函数，仅由子类调用。
     */
    protected DelegatingExecutorService() {}

    /**
     * {@inheritDoc}
     */
    @Override
    protected abstract ExecutorService delegate();

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Runnable command) {
        delegate().execute(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Runnable> shutdownNow() {
        return delegate().shutdownNow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void shutdown() {
        delegate().shutdown();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isTerminated() {
        return delegate().isTerminated();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate().awaitTermination(timeout, unit);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isShutdown() {
        return delegate().isShutdown();
    }
}
