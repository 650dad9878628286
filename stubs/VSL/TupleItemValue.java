// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.ValueSpecification;

public class TupleItemValue {

	private final Property tupleAttribute;
	private final ValueSpecification itemValue;

	public TupleItemValue(Property tupleAttribute, ValueSpecification itemValue) {
		this.tupleAttribute = tupleAttribute;
		this.itemValue = itemValue;
	}

	public Property getTupleAttribute() {
		return this.tupleAttribute;
	}

	public ValueSpecification getItemValue() {
		return this.itemValue;
	}
}
