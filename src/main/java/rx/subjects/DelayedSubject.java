/*
 * A test subject that routes every onNext, onError and onCompleted through a worker of a
 * TestScheduler, so subscribers see nothing until that scheduler's clock is advanced or its
 * actions are triggered. The methods ending in After add a delay in milliseconds; the plain
 * observer methods use zero. create wires one SubjectSubscriptionManager as both the subscribe
 * handler and the observer registry. Terminal events reach observers only while the manager is
 * active.
 */
package rx.subjects;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.internal.operators.NotificationLite;
import rx.subjects.SubjectSubscriptionManager.SubjectObserver;

public final class DelayedSubject<T> extends Subject<T, T> {
    public static <T> DelayedSubject<T> create(final rx.schedulers.TestScheduler scheduler) {
        final SubjectSubscriptionManager<T> manager = new SubjectSubscriptionManager<T>();
        // Each observer gets the manager's latest notification when it is added, and the same
        // action runs again on termination.
        manager.onAdded = new rx.functions.Action1<SubjectObserver<T>>() {

            @Override
            public void call(SubjectObserver<T> o) {
                o.emitFirst(manager.getLatest(), manager.nl);
            }
        };

        manager.onTerminated = manager.onAdded;

        return new DelayedSubject<T>(manager, manager, scheduler);
    }

    private final SubjectSubscriptionManager<T> subscriptionManager;
    private final Scheduler.Worker worker;

    protected DelayedSubject(Observable.OnSubscribe<T> onSubscribe, SubjectSubscriptionManager<T> subscriptionManager, final rx.schedulers.TestScheduler scheduler) {
        super(onSubscribe);
        this.subscriptionManager = subscriptionManager;
        this.worker = scheduler.createWorker();
    }

    @Override
    public void onCompleted() {
        // Still queued on the worker, so completion waits for the test clock like any other event.
        completeAfter(0L);
    }

    void completeObservers() {
        if (subscriptionManager.active) {
            // handle terminal event
            SubjectObserver<T>[] observers = subscriptionManager.terminate(NotificationLite.instance().completed());
            for (SubjectObserver<T> o : observers) {
                o.onCompleted();
            }
        }
    }

    /**
     * Example: completeAfter(100) followed by advancing the test clock 100 ms runs
     * completeObservers; advancing only 99 ms does not.
     */
    public void completeAfter(long delay) {
        worker.schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                completeObservers();
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onError(final Throwable e) {
        errorAfter(e, 0L);
    }

    void errorObservers(Throwable e) {
        if (subscriptionManager.active) {
            // handle terminal event
            SubjectObserver<T>[] observers = subscriptionManager.terminate(NotificationLite.instance().error(e));
            for (SubjectObserver<T> o : observers) {
                o.onError(e);
            }
        }
    }

    public void errorAfter(final Throwable e, long delay) {
        worker.schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                errorObservers(e);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onNext(T v) {
        emitAfter(v, 0l);
    }

    void emitToObservers(T v) {
        // Values go straight to current observers and are not passed to the manager, so an
        // observer subscribing later does not receive them from this method.
        for (SubjectObserver<T> o : subscriptionManager.observers()) {
            o.onNext(v);
        }
    }

    public void emitAfter(final T v, long delay) {
        worker.schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                emitToObservers(v);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean hasObservers() {
        return subscriptionManager.observers().length > 0;
    }
}
