// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class ConditionalExpression extends ValueSpecificationImpl {

	private final ValueSpecification conditionExpr;
	private final ValueSpecification ifTrueExpr;
	private final ValueSpecification ifFalseExpr;

	public ConditionalExpression(ValueSpecification conditionExpr, ValueSpecification ifTrueExpr, ValueSpecification ifFalseExpr) {
		this.conditionExpr = conditionExpr;
		this.ifTrueExpr = ifTrueExpr;
		this.ifFalseExpr = ifFalseExpr;
	}

	public ValueSpecification getConditionExpr() {
		return this.conditionExpr;
	}

	public ValueSpecification getIfTrueExpr() {
		return this.ifTrueExpr;
	}

	public ValueSpecification getIfFalseExpr() {
		return this.ifFalseExpr;
	}
}
