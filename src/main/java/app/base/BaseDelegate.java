/*
 * Bundles the action callback, a ContextFixFlag flag holder and Hilt's activity-retained component
 * builder entry point into one abstract component type.
 */
package app.base;

import app.fragment.ContextFixFlag;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseDelegate implements ActionCallback, ContextFixFlag.FlagHolder,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {

}
