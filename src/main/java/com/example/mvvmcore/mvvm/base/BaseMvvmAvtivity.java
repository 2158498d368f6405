/*
 * Base for data-bound activities: onCreate inflates the layout, obtains the view model, binds it
 * to the layout variable and then calls the subclass hooks. A subclass supplies the layout id and
 * the variable id and may return its own view model. Otherwise createViewModel builds one from the
 * class's generic arguments, and the fragment base reuses that helper.
 */
package com.example.mvvmcore.mvvm.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity base: binds the layout to its view model and closes itself when the view model calls
 * finish().
 */
public abstract class BaseMvvmAvtivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity implements IBaseView {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the layout is set, so initContentView can use what initParam read.
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = createViewModel(this, getApplication(), getClass());
        }
        // The view model from the step above must be set by now. The result is ignored, so a
        // variable id the binding does not know binds nothing.
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        // The provider is injected before initData, which may bind requests to it.
        viewModel.injectLifecycleProvider(AndroidLifecycle.createLifecycleProvider(this));
        viewModel.getFinishEvent().observe(this, v -> finish());
        initData();
        initViewObservable();
    }

    /**
     * Builds the view model named by the screen's second generic type argument through the
     * application's AndroidViewModelFactory, i.e. its (Application) constructor.
     */
    @SuppressWarnings("unchecked")
    static <T> T createViewModel(ViewModelStoreOwner owner, Application application, Class<?> screen) {
        Type type = screen.getGenericSuperclass();
        // Index 1 is VM only when the screen class directly extends this base with both type
        // arguments; a superclass without type arguments falls back to BaseViewModel.
        Class modelClass = type instanceof ParameterizedType
                ? (Class) ((ParameterizedType) type).getActualTypeArguments()[1] : BaseViewModel.class;
        return (T) new ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory
                .getInstance(application)).get(modelClass);
    }

    public abstract int initContentView(Bundle savedInstanceState);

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
