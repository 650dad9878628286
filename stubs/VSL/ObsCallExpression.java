// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.uml2.uml.Observation;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class ObsCallExpression extends ValueSpecificationImpl {

	private final Observation observation;
	private final ValueSpecification occurIndexExpr;
	private final ValueSpecification conditionExpr;

	public ObsCallExpression(Observation observation, ValueSpecification occurIndexExpr, ValueSpecification conditionExpr) {
		this.observation = observation;
		this.occurIndexExpr = occurIndexExpr;
		this.conditionExpr = conditionExpr;
	}

	public Observation getObservation() {
		return this.observation;
	}

	public ValueSpecification getOccurIndexExpr() {
		return this.occurIndexExpr;
	}

	public ValueSpecification getConditionExpr() {
		return this.conditionExpr;
	}
}
