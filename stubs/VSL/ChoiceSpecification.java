// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class ChoiceSpecification extends ValueSpecificationImpl {

	private final Property choiceAttribute;
	private final ValueSpecification value;

	public ChoiceSpecification(Property choiceAttribute, ValueSpecification value) {
		this.choiceAttribute = choiceAttribute;
		this.value = value;
	}

	public Property getChoiceAttribute() {
		return this.choiceAttribute;
	}

	public ValueSpecification getValue() {
		return this.value;
	}
}
