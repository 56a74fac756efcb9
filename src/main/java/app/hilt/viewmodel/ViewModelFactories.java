/*
 * Builds Hilt view model factories for an activity or a fragment. Each create method gets a
 * ComponentHolder through a Hilt entry point on its host and takes the default saved state from
 * that host. When the caller passes no factory, it falls back to a SavedStateViewModelFactory. The
 * holder's keys and component builder then go to HiltViewModelFactory along with the chosen
 * factory.
 */
package app.hilt.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Set;

/**
 * A helper class that provides the [ViewModelProvider.Factory] for [ViewModel]s scoped to a [Fragment]
 * or an [Activity].
 */
public final class ViewModelFactories {
    public interface ActivityComponentEntryPoint {
        ComponentHolder getComponentHolder();
    }

    public interface FragmentComponentEntryPoint {
        ComponentHolder getComponentHolder();
    }

    /**
     * Bundles what the factories need from the host's component: the application for the fallback
     * factory, the key set, and the view model component builder.
     */
    public static final class ComponentHolder {
        public final Set<String> keys;
        public final ViewModelComponentBuilder delegate;
        public final Application application;

        public ComponentHolder(Application application, Set keys, ViewModelComponentBuilder delegate) {
            this.keys = keys;
            this.delegate = delegate;
            this.application = application;
        }
    }

    public static HiltViewModelFactory createForActivity(ComponentActivity activity, ViewModelProvider.Factory factory) {
        ActivityComponentEntryPoint entryPoint = EntryPoints.get(activity, ActivityComponentEntryPoint.class);
        ComponentHolder holder = entryPoint.getComponentHolder();
        // An activity started without an intent gets null default state instead of a
        // NullPointerException; otherwise the intent extras seed the saved state.
        Bundle defaultState = (activity.getIntent() != null) ? activity.getIntent().getExtras() : null;
        // A factory from the caller is used as given; only a null one triggers the fallback built
        // from the holder's application.
        ViewModelProvider.Factory qualifiedFactory = (factory == null)
                ? (new SavedStateViewModelFactory(holder.application, activity, defaultState))
                : ((factory));
        return new HiltViewModelFactory(activity, defaultState, holder.keys, qualifiedFactory,
                holder.delegate);
    }

    public static HiltViewModelFactory createForFragment(Fragment fragment, ViewModelProvider.Factory factory) {
        FragmentComponentEntryPoint entryPoint = EntryPoints.get(fragment, FragmentComponentEntryPoint.class);

        ComponentHolder holder = entryPoint.getComponentHolder();
        // Fragment arguments play the role that intent extras play for activities, and they may be
        // null.
        Bundle defaultState = fragment.getArguments();
        ViewModelProvider.Factory qualifiedFactory = (factory == null)
                ? (new SavedStateViewModelFactory(holder.application, fragment, defaultState)) : factory;

        return new HiltViewModelFactory(fragment, defaultState, holder.keys, qualifiedFactory,
                holder.delegate);
    }
}
