package rx.subscriptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

public final class CompositeSubscription implements Subscription {

    /**
     * Created lazily and guarded by this. Reset to null by clear and unsubscribe.
     */
    private Set<Subscription> subscriptions;
    /**
     * Volatile so the fast-path checks outside the lock see the latest value.
     */
    private volatile boolean unsubscribed;

    public CompositeSubscription() {
    }

    /**
     * Duplicates in the arguments collapse into one set entry.
     */
    public CompositeSubscription(final Subscription... subscriptions) {
        this.subscriptions = new HashSet<Subscription>(Arrays.asList(subscriptions));
    }

    /**
     * Indicates whether this {@code Subscription} is currently unsubscribed.
     *
     * @return {@code true} if this {@code Subscription} is currently unsubscribed, {@code false} otherwise.
     */
    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * Adds a new {@link Subscription} to this {@code CompositeSubscription} if the
     * {@code CompositeSubscription} is not yet unsubscribed. If the {@code CompositeSubscription} <em>is</em>
     * unsubscribed, {@code add} will indicate this by explicitly unsubscribing the new {@code Subscription} as
     * well.
     *
     * @param s
     *            the {@link Subscription} to add
     */
    public void add(final Subscription s) {
        // An already unsubscribed subscription is neither added nor touched.
        if (!s.isUnsubscribed()) {
            if (!unsubscribed) {
                synchronized (this) {
                    // Re-checked under the lock, because unsubscribe may have run since the
                    // unlocked read.
                    if (!unsubscribed) {
                        if (subscriptions == null) {
                            subscriptions = new HashSet<Subscription>(4);
                        }
                        subscriptions.add(s);
                        return;
                    }
                }
            }
            // called outside the synchronized block
            s.unsubscribe();
        }
    }

    /**
     * Removes a {@link Subscription} from this {@code CompositeSubscription}, and unsubscribes the
     * {@link Subscription}.
     *
     * @param s
     *            the {@link Subscription} to remove
     */
    public void remove(final Subscription s) {
        // The subscription is unsubscribed only if it was actually in the set, and that call
        // happens after the lock is released.
        if (!unsubscribed) {
            boolean hasRemoved;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                hasRemoved = subscriptions.remove(s);
            }

            if (hasRemoved) {
                s.unsubscribe();
            }
        }
    }

    /**
     * Unsubscribes any subscriptions that are currently part of this {@code CompositeSubscription} and remove
     * them from the {@code CompositeSubscription} so that the {@code CompositeSubscription} is empty and in a
     * state where it can be reused.
     */
    public void clear() {
        // Unlike unsubscribe, this leaves the flag false, so later add calls still store
        // subscriptions.
        if (!unsubscribed) {
            Set<Subscription> toUnsubscribe;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                toUnsubscribe = subscriptions;
                subscriptions = null;
            }

            // we will only get here if we successfully set subscriptions to null (excluding when unsubscribed)
            unsubscribeAll(toUnsubscribe);
        }
    }

    /**
     * Unsubscribes any subscriptions that are currently part of this {@code CompositeSubscription}.
     * <p>
     * After unsubscribing this {@code CompositeSubscription} is not in a usable state and should not be further
     * used.
     */
    @Override
    public void unsubscribe() {
        // The flag is flipped under the lock, so concurrent callers cannot both obtain the set.
        if (!unsubscribed) {
            Set<Subscription> toUnsubscribe;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                toUnsubscribe = subscriptions;
                subscriptions = null;
            }

            // we will only get here once
            unsubscribeAll(toUnsubscribe);
        }
    }

    /**
     * Every member is unsubscribed even if earlier ones throw. The failures are collected and
     * rethrown together after the loop.
     */
    private static void unsubscribeAll(Collection<Subscription> toUnsubscribe) {
        if (toUnsubscribe != null) {
            List<Throwable> es = null;
            for (Subscription s : toUnsubscribe) {
                try {
                    s.unsubscribe();
                } catch (Throwable e) {
                    if (es == null) {
                        es = new ArrayList<Throwable>();
                    }
                    es.add(e);
                }
            }
            Exceptions.throwIfAny(es);
        }
    }

    /**
     * Indicates whether this {@code CompositeSubscription} contains any {@link Subscription}s.
     *
     * @return {@code true} if this {@code CompositeSubscription} contains one or more {@link Subscription}s,
     *         {@code false} otherwise
     */
    public boolean hasSubscriptions() {
        // Returns false without locking once unsubscribed.
        if (!unsubscribed) {
            synchronized (this) {
                return !unsubscribed && subscriptions != null && !subscriptions.isEmpty();
            }
        }
        return false;
    }
}
