/*
 * Base for data-bound fragments, split across three callbacks: onCreate reads parameters,
 * onCreateView inflates the binding, and onViewCreated obtains the view model, binds it and runs
 * the hooks. The binding, the observers and the lifecycle provider all use the view's lifecycle
 * owner, while the view model itself is scoped to the fragment.
 */
package com.example.mvvmcore.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

/**
 * Fragment base: the binding is inflated in onCreateView and wired to the view model in
 * onViewCreated, so initData runs again whenever the view is recreated.
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment implements IBaseView {
    protected V binding;
    protected VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        if (viewModel == null) {
            // 以本Fragment为作用域，每页各有一个view model
            viewModel = BaseMvvmAvtivity.createViewModel(this, requireActivity().getApplication(), getClass());
        }
        binding.setVariable(initVariableId(), viewModel);
        // Observers tied to the view lifecycle are removed when the view is destroyed, so a
        // recreated view does not stack a second finish observer.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel.injectLifecycleProvider(AndroidLifecycle.createLifecycleProvider(getViewLifecycleOwner()));
        // This finishes the host activity, not just this fragment.
        viewModel.getFinishEvent().observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        initData();
        initViewObservable();
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * 返回null时由基类按泛型参数创建
     */
    public VM initViewModel() {
        return null;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }
}
