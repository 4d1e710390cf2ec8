/*
 * Holds one replaceable inner subscription in an immutable state swapped by compare-and-set, so
 * concurrent set and unsubscribe calls always see the flag and the subscription together. set
 * swaps in the new one without touching the old; unsubscribe ends only the one held at that
 * moment. Once unsubscribed, every later set unsubscribes its argument at once.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

public final class SerialSubscription implements Subscription {

    /**
     * Starts subscribed around a do-nothing subscription, and set rejects null, so get never
     * returns null.
     */
    final AtomicReference<SerialState> state = new AtomicReference<SerialState>(new SerialState(false, Subscriptions.empty()));

    @Override
    public boolean isUnsubscribed() {
        return state.get().unsubscribed;
    }

    @Override
    public void unsubscribe() {
        for (;;) {
            SerialState current = state.get();
            if (current.unsubscribed) {
                return;
            }

            // Only the thread whose swap succeeds unsubscribes the held subscription, so it runs
            // once; a failed swap rereads the state and retries.
            if (state.compareAndSet(current, current.markUnsubscribed())) {
                current.subscription.unsubscribe();
                return;
            }
        }
    }

    public void set(Subscription newSubscription) {
        if (newSubscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }

        for (;;) {
            SerialState current = state.get();
            if (current.unsubscribed) {
                newSubscription.unsubscribe();
                return;
            }

            if (state.compareAndSet(current, current.withSubscription(newSubscription))) {
                // the previous subscription is left subscribed
                return;
            }
        }
    }

    public Subscription get() {
        return state.get().subscription;
    }

    private static final class SerialState {
        final boolean unsubscribed;

        final Subscription subscription;

        SerialState(boolean unsubscribed, Subscription subscription) {
            this.unsubscribed = unsubscribed;
            this.subscription = subscription;
        }

        SerialState markUnsubscribed() {
            return new SerialState(true, subscription);
        }

        SerialState withSubscription(Subscription subscription) {
            return new SerialState(unsubscribed, subscription);
        }
    }

}
