// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class IntervalSpecification extends ValueSpecificationImpl {

	private final ValueSpecification min;
	private final ValueSpecification max;
	private final boolean isLowerOpen;
	private final boolean isUpperOpen;

	public IntervalSpecification(ValueSpecification min, ValueSpecification max, boolean isLowerOpen, boolean isUpperOpen) {
		this.min = min;
		this.max = max;
		this.isLowerOpen = isLowerOpen;
		this.isUpperOpen = isUpperOpen;
	}

	public ValueSpecification getMin() {
		return this.min;
	}

	public ValueSpecification getMax() {
		return this.max;
	}

	public boolean isIsLowerOpen() {
		return this.isLowerOpen;
	}

	public boolean isIsUpperOpen() {
		return this.isUpperOpen;
	}
}
