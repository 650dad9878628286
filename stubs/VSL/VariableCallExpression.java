// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class VariableCallExpression extends ValueSpecificationImpl {

	private final Variable definingVariable;

	public VariableCallExpression(Variable definingVariable) {
		this.definingVariable = definingVariable;
	}

	public Variable getDefiningVariable() {
		return this.definingVariable;
	}
}
