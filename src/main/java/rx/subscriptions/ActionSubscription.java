/*
 * Wraps an action that runs at most once, on the first unsubscribe. EMPTY_ACTION marks the
 * unsubscribed state, and getAndSet hands the old action to exactly one caller even under races.
 * empty() starts with null, so it reports subscribed until unsubscribe is called.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class ActionSubscription implements Subscription {

    final AtomicReference<Action0> action;

    static final Action0 EMPTY_ACTION = new Action0() {

        @Override
        public void call() {
        }

    };

    public ActionSubscription() {
        action = new AtomicReference<Action0>();
    }

    private ActionSubscription(Action0 unsubscribe) {
        action = new AtomicReference<Action0>(unsubscribe);
    }

    public static ActionSubscription empty() {
        return new ActionSubscription();
    }

    public static ActionSubscription create(Action0 unsubscribe) {
        return new ActionSubscription(unsubscribe);
    }

    @Override
    public boolean isUnsubscribed() {
        return action.get() == EMPTY_ACTION;
    }

    @Override
    public final void unsubscribe() {
        if (action.get() != EMPTY_ACTION) {
            Action0 oldAction = action.getAndSet(EMPTY_ACTION);
            // The null check covers the empty() case, where there is nothing to run.
            if (oldAction != null && oldAction != EMPTY_ACTION) {
                oldAction.call();
            }
        }
    }

}
