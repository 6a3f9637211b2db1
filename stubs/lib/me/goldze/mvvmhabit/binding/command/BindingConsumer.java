// Replacement written for this project because MVVMHabit (me.goldze.mvvmhabit) is not served: only the members the program calls.
package me.goldze.mvvmhabit.binding.command;

/**
 * An action that takes one argument.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
