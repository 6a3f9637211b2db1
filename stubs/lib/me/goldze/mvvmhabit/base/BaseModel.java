// Replacement written for this project because MVVMHabit (me.goldze.mvvmhabit) is not served: only the members the program calls.
package me.goldze.mvvmhabit.base;

/**
 * Model layer of a view model; the program names it only as a type argument.
 */
public class BaseModel {
}
