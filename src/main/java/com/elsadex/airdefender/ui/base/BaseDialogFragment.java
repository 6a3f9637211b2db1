/*
 * onCreateView inflates and keeps the binding, and onViewCreated creates and wires the view model,
 * then calls initData before initViewObservable. onDestroyView unregisters the view model from
 * Messenger and unbinds. Subclasses supply the layout id and the variable id, and both hooks
 * default to doing nothing.
 */
package com.elsadex.airdefender.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.Messenger;

/**
 * Dialog base of the MVVM dialogs, doing what BaseFragment does: the layout through data binding,
 * the view model named by the second type argument bound as the layout's variable and following
 * the dialog's lifecycle, then initData and initViewObservable.
 */
public abstract class BaseDialogFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxDialogFragment {
    protected V binding;
    protected VM viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Type type = getClass().getGenericSuperclass();
        // Only the direct superclass is inspected; when it carries no type arguments, the plain
        // BaseViewModel class is used instead.
        Class<VM> modelClass = type instanceof ParameterizedType
                ? (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1]
                : (Class<VM>) BaseViewModel.class;
        // Scoped to this fragment's ViewModelStore, so the instance outlives recreation of the
        // view.
        viewModel = new ViewModelProvider(this).get(modelClass);
        binding.setVariable(initVariableId(), viewModel);
        // Bound to the view lifecycle so LiveData-backed bindings stop when the view is destroyed,
        // while the view model observes the whole fragment lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
        // The view model and binding are ready before initData runs, and observers are set only
        // after it.
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Messenger registrations for the view model end with the view, not with the fragment.
        Messenger.getDefault().unregister(viewModel);
        if (binding != null) {
            binding.unbind();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(requireContext(), clz));
    }

    /** The layout resource id. */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** The binding variable id of the view model. */
    public abstract int initVariableId();

    public void initData() {
    }

    public void initViewObservable() {
    }
}
