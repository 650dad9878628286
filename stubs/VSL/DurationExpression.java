// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class DurationExpression extends ValueSpecificationImpl {

	private final EList<ValueSpecification> obsExpr;

	public DurationExpression(ValueSpecification... obsExpr) {
		this.obsExpr = ECollections.asEList(obsExpr);
	}

	public EList<ValueSpecification> getObsExpr() {
		return this.obsExpr;
	}
}
