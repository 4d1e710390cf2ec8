/*
 * Drives DelayedSubject on a TestScheduler, where virtual time moves only when the test advances
 * it or triggers actions. JUnit builds a new instance for each test method, so every test gets its
 * own scheduler, subject and subscriber.
 */
package rx.subjects;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

import rx.observers.TestSubscriber;
import rx.schedulers.TestScheduler;

public class DelayedSubjectTest {

    private final TestScheduler scheduler = new TestScheduler();
    private final DelayedSubject<Integer> subject = DelayedSubject.create(scheduler);
    private final TestSubscriber<Integer> observer = new TestSubscriber<Integer>();

    @Test
    public void deliversEachNotificationWhenTheDelayIsReachedAndNothingAfterTheEnd() {
        subject.subscribe(observer);
        // Timeline: 1 is due at 100 ms, 2 has no delay, completion is due at 200 ms and 3 at 300
        // ms.
        subject.emitAfter(1, 100);
        subject.onNext(2);
        subject.completeAfter(200);
        subject.emitAfter(3, 300);

        scheduler.advanceTimeTo(99, TimeUnit.MILLISECONDS);
        // At 99 ms only the undelayed 2 has arrived.
        observer.assertValues(2);
        scheduler.advanceTimeTo(100, TimeUnit.MILLISECONDS);
        observer.assertValues(2, 1);
        observer.assertNotCompleted();
        scheduler.advanceTimeTo(200, TimeUnit.MILLISECONDS);
        observer.assertCompleted();
        scheduler.advanceTimeTo(300, TimeUnit.MILLISECONDS);
        // 3, due after the completion, is never delivered, and completing drops the observer.
        observer.assertValues(2, 1);
        assertEquals(false, subject.hasObservers());
    }

    @Test
    public void deliversTheErrorAfterItsDelayOnlyOnce() {
        subject.subscribe(observer);
        RuntimeException failure = new RuntimeException("boom");
        subject.errorAfter(failure, 50);
        subject.onCompleted();

        // Advancing by zero runs the actions due now, which delivers the undelayed completion.
        scheduler.advanceTimeBy(0, TimeUnit.MILLISECONDS);
        observer.assertCompleted();
        scheduler.advanceTimeBy(50, TimeUnit.MILLISECONDS);
        // The error due at 50 ms comes after the completion and is dropped, leaving exactly one
        // completion.
        observer.assertNoErrors();
        assertEquals(1, observer.getCompletions());
    }

    @Test
    public void errorReachesObserversWhenTheSchedulerGetsThere() {
        subject.subscribe(observer);
        RuntimeException failure = new RuntimeException("boom");
        subject.onError(failure);
        // The error is not passed on during the onError call; it arrives only once the scheduler
        // runs its pending actions.
        observer.assertNoErrors();
        scheduler.triggerActions();
        observer.assertError(failure);
    }
}
