// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class OperationCallExpression extends ValueSpecificationImpl {

	private final Operation definingOperation;
	private final EList<ValueSpecification> argument;

	public OperationCallExpression(Operation definingOperation, ValueSpecification... argument) {
		this.definingOperation = definingOperation;
		this.argument = ECollections.asEList(argument);
	}

	public Operation getDefiningOperation() {
		return this.definingOperation;
	}

	public EList<ValueSpecification> getArgument() {
		return this.argument;
	}
}
