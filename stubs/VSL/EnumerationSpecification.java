// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class EnumerationSpecification extends ValueSpecificationImpl {

	private final EnumerationLiteral enumLiteral;

	public EnumerationSpecification(EnumerationLiteral enumLiteral) {
		this.enumLiteral = enumLiteral;
	}

	public EnumerationLiteral getEnumLiteral() {
		return this.enumLiteral;
	}
}
