// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class PropertyCallExpression extends ValueSpecificationImpl {

	private final Property definingProperty;

	public PropertyCallExpression(Property definingProperty) {
		this.definingProperty = definingProperty;
	}

	public Property getDefiningProperty() {
		return this.definingProperty;
	}
}
