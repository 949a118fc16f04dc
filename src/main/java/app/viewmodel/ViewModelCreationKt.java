package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import internal.Preconditions;

import jvm.ClassMapping;

import kotlin.reflect.KClass;

public abstract class ViewModelCreationKt {
    /**
     * Tries the create overloads in order: KClass with extras, Class with extras, then Class
     * alone. AbstractMethodError means the factory lacks that overload. The last fallback drops
     * the extras, and any other error propagates.
     */
    public static final ViewModel createViewModel(ViewModelProvider.Factory factory, KClass modelClass, CreationExtras extras) {
        Preconditions.checkNotNullParameter(factory, "factory");
        Preconditions.checkNotNullParameter(modelClass, "modelClass");
        Preconditions.checkNotNullParameter(extras, "extras");
        ViewModel viewModel = null;
        try {
            viewModel = factory.create(modelClass, extras);
        } catch (AbstractMethodError unused) {
            try {
                viewModel = factory.create(ClassMapping.javaClass(modelClass), extras);
            } catch (AbstractMethodError unused2) {
                viewModel = factory.create(ClassMapping.javaClass(modelClass));
            }
        }
        return viewModel;
    }
}
