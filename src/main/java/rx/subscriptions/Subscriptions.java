package rx.subscriptions;

import java.util.concurrent.Future;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private Subscriptions() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * A {@link Subscription} that does nothing.
     *
     * @return a new {@link Subscription} that does nothing
     */
    public static Subscription empty() {
        // Each call returns a new instance. It reports subscribed until its own unsubscribe is
        // called.
        return ActionSubscription.empty();
    }

    /**
     * A {@link Subscription} that is unsubscribed.
     *
     * @return the singleton {@link Subscription} that is unsubscribed
     */
    public static Subscription unsubscribed() {
        // Shared singleton. Its unsubscribe does nothing and it always reports unsubscribed.
        return unsubscribed;
    }

    /**
     * Converts an {@link Action0} to a Subscription.
     *
     * @param action
     *            {@link Action0} to convert
     * @return {@link Subscription}
     */
    public static Subscription create(Action0 action) {
        return ActionSubscription.create(action);
    }

    /**
     * Converts a Future to a Subscription.
     *
     * @param f
     *            The {@link Future} to convert
     * @return A {@link Subscription}
     */
    public static Subscription from(Future<?> f) {
        // Unsubscribing cancels the future with interruption allowed.
        return new FutureSubscription(f);
    }

    private static final UnsubscribedSubscription unsubscribed = new UnsubscribedSubscription();

    static final class UnsubscribedSubscription implements Subscription {

        @Override
        public void unsubscribe() {
        }

        @Override
        public boolean isUnsubscribed() {
            return true;
        }

    }

    /**
     * Represents a {@link Future} as a {@link Subscription}.
     */
    private static final class FutureSubscription implements Subscription {
        final Future<?> f;

        public FutureSubscription(Future<?> f) {
            this.f = f;
        }

        @Override
        public void unsubscribe() {
            f.cancel(true);
        }

        @Override
        public boolean isUnsubscribed() {
            // A future that completed normally is not cancelled, so this stays false for it.
            return f.isCancelled();
        }
    }

    /**
     * A {@link CompositeSubscription} is a {@link Subscription} that contains multiple other {@link Subscription}s.
     *
     * @return {@link CompositeSubscription}
     */
    public static CompositeSubscription composite(final Subscription... subscriptions) {
        // Duplicate arguments are stored once.
        return new CompositeSubscription(subscriptions);
    }
}
