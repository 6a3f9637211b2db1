/*
 * Callback interface that hands one value of type T to the handler of a positive action.
 */
package com.elsadex.airdefender.ui.dialog.callback;

public interface OnPositiveListener<T> {
	void onPositive(T value);
}
