// Replacement written for this project because MVVMHabit (me.goldze.mvvmhabit) is not served: only the members the program calls.
package me.goldze.mvvmhabit.bus;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

/**
 * Token-addressed messages between view models. A registration with a class receives the
 * messages sent with its token whose class is exactly that class; a registration without class
 * receives the token's messages sent without one. Delivery is synchronous on the sender's thread.
 */
public class Messenger {
    private static final Messenger DEFAULT = new Messenger();

    /**
     * Recipients and callbacks are held strongly here, unlike MVVMHabit's Messenger, which holds
     * them through weak references. A recipient stays reachable until unregister is called.
     */
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public void register(Object recipient, Object token, BindingAction action) {
        registrations.add(new Registration(recipient, token, null, action, null));
    }

    public <T> void register(Object recipient, Object token, Class<T> tClass, BindingConsumer<T> consumer) {
        registrations.add(new Registration(recipient, token, tClass, null, consumer));
    }

    public void sendNoMsg(Object token) {
        for (Registration r : registrations) {
            if (r.messageClass == null && Objects.equals(r.token, token)) {
                r.action.call();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void send(T message, Object token) {
        if (message == null) {
            return;
        }
        for (Registration r : registrations) {
            if (r.messageClass == message.getClass() && Objects.equals(r.token, token)) {
                ((BindingConsumer<T>) r.consumer).call(message);
            }
        }
    }

    /** Drops every registration of the recipient. */
    public void unregister(Object recipient) {
        for (Registration r : registrations) {
            if (r.recipient == recipient) {
                registrations.remove(r);
            }
        }
    }

    private static final class Registration {
        final Object recipient;
        final Object token;
        final Class<?> messageClass;
        final BindingAction action;
        final BindingConsumer<?> consumer;

        Registration(Object recipient, Object token, Class<?> messageClass, BindingAction action, BindingConsumer<?> consumer) {
            this.recipient = recipient;
            this.token = token;
            this.messageClass = messageClass;
            this.action = action;
            this.consumer = consumer;
        }
    }
}
