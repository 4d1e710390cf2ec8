/*
 * Checks the RxJava subscription holders by counting unsubscribe actions. Each subscription from
 * counting() adds one to the shared calls counter when its action runs, so calls tells how many
 * actions ran. Each test gets a fresh counter because JUnit makes a new instance per test method.
 */
package rx.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import rx.Subscription;
import rx.functions.Action0;

public class SubscriptionsTest {

    private final AtomicInteger calls = new AtomicInteger();

    private Subscription counting() {
        // The action runs when the subscription is unsubscribed; the first test expects it to run
        // only once however often that happens.
        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                calls.incrementAndGet();
            }
        });
    }

    @Test
    public void actionRunsOnceHoweverOftenItIsUnsubscribed() {
        Subscription s = counting();
        assertFalse(s.isUnsubscribed());
        s.unsubscribe();
        s.unsubscribe();
        assertTrue(s.isUnsubscribed());
        assertEquals(1, calls.get());
    }

    @Test
    public void compositeUnsubscribesItsMembersAndEveryLaterOne() {
        CompositeSubscription composite = new CompositeSubscription();
        Subscription first = counting();
        Subscription removed = counting();
        composite.add(first);
        composite.add(removed);
        // Removing a member unsubscribes it, which is the single call counted here.
        composite.remove(removed);
        assertEquals(1, calls.get());

        composite.unsubscribe();
        assertTrue(first.isUnsubscribed());
        // Unsubscribing the composite unsubscribes its members and leaves it holding none.
        assertFalse(composite.hasSubscriptions());

        Subscription late = counting();
        composite.add(late);
        assertTrue(late.isUnsubscribed());
        // Three calls: removed, first and late, because adding to an unsubscribed composite
        // unsubscribes the newcomer at once.
        assertEquals(3, calls.get());
    }

    @Test
    public void compositeClearUnsubscribesButStaysOpen() {
        CompositeSubscription composite = new CompositeSubscription(counting());
        // Clear unsubscribes the members but leaves the composite open, so the next add is kept
        // and stays subscribed.
        composite.clear();
        assertEquals(1, calls.get());
        Subscription next = counting();
        composite.add(next);
        assertTrue(composite.hasSubscriptions());
        assertFalse(next.isUnsubscribed());
    }

    @Test
    public void serialLeavesTheDisplacedSubscriptionAndUnsubscribesTheHeldOne() {
        SerialSubscription serial = new SerialSubscription();
        Subscription first = counting();
        Subscription second = counting();
        serial.set(first);
        serial.set(second);
        // Setting a new subscription leaves the one it displaced subscribed.
        assertFalse(first.isUnsubscribed());
        assertSame(second, serial.get());

        serial.unsubscribe();
        assertTrue(second.isUnsubscribed());
        Subscription late = counting();
        serial.set(late);
        assertTrue(late.isUnsubscribed());
        // Two calls, second and late; first was never unsubscribed, so it is not counted.
        assertEquals(2, calls.get());
    }

    @Test
    public void switchUnsubscribesTheDisplacedAndLateSubscriptions() {
        SwitchSubscription switching = new SwitchSubscription();
        Subscription first = counting();
        Subscription second = counting();
        switching.replace(first);
        switching.replace(second);
        // Unlike set above, replace unsubscribes the subscription it displaces.
        assertTrue(first.isUnsubscribed());
        assertFalse(second.isUnsubscribed());

        switching.unsubscribe();
        assertTrue(second.isUnsubscribed());
        Subscription late = counting();
        switching.replace(late);
        assertTrue(late.isUnsubscribed());
        // Three calls: first when displaced, second on unsubscribe, and late because it was added
        // after the holder was unsubscribed.
        assertEquals(3, calls.get());
    }
}
