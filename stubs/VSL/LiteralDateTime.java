// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class LiteralDateTime extends ValueSpecificationImpl {

	private final Object value;

	public LiteralDateTime(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return this.value;
	}
}
