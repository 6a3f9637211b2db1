// Replacement written for this project because MVVMHabit (me.goldze.mvvmhabit) is not served: only the members the program calls.
package me.goldze.mvvmhabit.binding.viewadapter.spinner;

/**
 * A spinner entry: the key is shown, the value identifies it.
 */
public interface IKeyAndValue {
    String getKey();

    String getValue();
}
