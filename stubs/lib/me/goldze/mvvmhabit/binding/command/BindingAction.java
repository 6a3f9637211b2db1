// Replacement written for this project because MVVMHabit (me.goldze.mvvmhabit) is not served: only the members the program calls.
package me.goldze.mvvmhabit.binding.command;

/**
 * An action without argument.
 */
public interface BindingAction {
    void call();
}
