// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class JitterExpression extends ValueSpecificationImpl {

	private final EList<ValueSpecification> obsExpr;

	public JitterExpression(ValueSpecification... obsExpr) {
		this.obsExpr = ECollections.asEList(obsExpr);
	}

	public EList<ValueSpecification> getObsExpr() {
		return this.obsExpr;
	}
}
