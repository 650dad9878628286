// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class Variable extends ValueSpecificationImpl {

	private final String direction;
	private final Namespace context;
	private final DataType datatype;
	private final ValueSpecification initExpression;

	public Variable(String direction, Namespace context, DataType datatype, ValueSpecification initExpression) {
		this.direction = direction;
		this.context = context;
		this.datatype = datatype;
		this.initExpression = initExpression;
	}

	public String getDirection() {
		return this.direction;
	}

	public Namespace getContext() {
		return this.context;
	}

	public DataType getDatatype() {
		return this.datatype;
	}

	public ValueSpecification getInitExpression() {
		return this.initExpression;
	}
}
