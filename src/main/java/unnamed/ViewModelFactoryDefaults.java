/*
 * Static helpers for ViewModelProvider.Factory: the two-argument create throws
 * UnsupportedOperationException once modelClass passes its check, the three-argument create checks
 * its arguments and delegates to the factory, and viewModelFactory builds a factory from
 * initializers.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

public final class ViewModelFactoryDefaults {
	static {
		ViewModelProvider.Factory.Companion companion = ViewModelProvider.Factory.Companion;
	}

	// Creating a view model without CreationExtras is not supported
	@NonNullValue
	public static ViewModel create(ViewModelProvider.Factory factory, @NonNullValue Class modelClass) {
		ParameterChecks.checkNotNull(modelClass, "modelClass");
		throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
	}

	@NonNullValue
	public static ViewModel create(ViewModelProvider.Factory factory, @NonNullValue Class modelClass,
			@NonNullValue CreationExtras extras) {
		ParameterChecks.checkNotNull(modelClass, "modelClass");
		ParameterChecks.checkNotNull(extras, "extras");
		// extras is only checked, not passed on; the factory creates the model from modelClass
		// alone.
		return factory.create(modelClass);
	}

	@StaticApi
	@NonNullValue
	public static ViewModelProvider.Factory viewModelFactory(@NonNullValue ViewModelInitializer<?>... initializers) {
		// Passes the initializers unchanged to ViewModelProvider.Factory.from.
		return ViewModelProvider.Factory.Companion.from(initializers);
	}
}
