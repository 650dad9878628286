// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class LiteralReal extends ValueSpecificationImpl {

	private final double value;

	public LiteralReal(double value) {
		this.value = value;
	}

	public double getValue() {
		return this.value;
	}
}
