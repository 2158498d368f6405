/*
 * Creates view models for the androidx ViewModelProvider and hands each one the Application and a
 * shared model object. One process-wide instance is built lazily with double-checked locking. The
 * application and model from the first getInstance call are kept, and arguments passed to later
 * calls are ignored. create builds BaseViewModel directly and builds any other class by reflection
 * through a constructor taking (Application, the model's runtime class).
 */
package com.example.mvvmcore.mvvm.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

public class ViewModelFactory<D extends IModel> extends ViewModelProvider.NewInstanceFactory {
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory INSTANCE;
    private final Application mApplication;
    private D model;

    public static <D extends IModel> ViewModelFactory getInstance(Application application, D model) {
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ViewModelFactory(application, model);
                }
            }
        }
        return INSTANCE;
    }

    private ViewModelFactory(Application application, D model) {
        mApplication = application;
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true only when modelClass is BaseViewModel itself or one of its
        // supertypes, so subclasses of BaseViewModel fall through to the reflective path.
        if (modelClass.isAssignableFrom(BaseViewModel.class)) {
            return (T) new BaseViewModel(mApplication);
        }
        try {
            Class<?> viewModelClass = Class.forName(modelClass.getCanonicalName());
            // The second parameter type must be the model's exact runtime class, so a constructor
            // declared with the interface or a supertype is not found and the lookup throws.
            Constructor<?> constructor = viewModelClass.getDeclaredConstructor(Application.class, model.getClass());
            constructor.setAccessible(true);
            return (T) constructor.newInstance(mApplication, model);
        } catch (Exception e) {
            Log.i("测试", "错误信息："+e.getMessage());
            e.printStackTrace();
        }
        // Reached only after the reflective path failed, and the cause has already been logged and
        // printed.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
