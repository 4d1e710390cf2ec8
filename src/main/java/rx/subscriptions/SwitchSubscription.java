/*
 * Holds one inner subscription and unsubscribes the previous one whenever replace succeeds. State
 * is an immutable flag-plus-subscription pair swapped by compare-and-set, so a replace racing an
 * unsubscribe either lands first and is then unsubscribed with it, or sees the flag and
 * unsubscribes its own argument.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

public final class SwitchSubscription implements Subscription {

    /**
     * Initial inner is a do-nothing subscription, and replace rejects null, so get never returns
     * null.
     */
    final AtomicReference<SwitchState> state = new AtomicReference<SwitchState>(new SwitchState(false, Subscriptions.empty()));

    @Override
    public boolean isUnsubscribed() {
        return state.get().unsubscribed;
    }

    @Override
    public void unsubscribe() {
        for (;;) {
            SwitchState current = state.get();
            if (current.unsubscribed) {
                return;
            }

            if (state.compareAndSet(current, current.markUnsubscribed())) {
                current.subscription.unsubscribe();
                return;
            }
        }
    }

    public void replace(Subscription newSubscription) {
        if (newSubscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }

        for (;;) {
            SwitchState current = state.get();
            if (current.unsubscribed) {
                newSubscription.unsubscribe();
                return;
            }

            // The old subscription is unsubscribed only after the swap wins, so a retried loop
            // never ends it twice; example: replace(a) then replace(b) leaves b held and a
            // unsubscribed.
            if (state.compareAndSet(current, current.withSubscription(newSubscription))) {
                current.subscription.unsubscribe();
                return;
            }
        }
    }

    public Subscription get() {
        return state.get().subscription;
    }

    private static final class SwitchState {
        final boolean unsubscribed;

        final Subscription subscription;

        SwitchState(boolean unsubscribed, Subscription subscription) {
            this.unsubscribed = unsubscribed;
            this.subscription = subscription;
        }

        SwitchState markUnsubscribed() {
            return new SwitchState(true, subscription);
        }

        SwitchState withSubscription(Subscription subscription) {
            return new SwitchState(unsubscribed, subscription);
        }
    }

}
