// Stand-in for the VSL plug-in, which can't be had here: holds what its constructor is given.
package VSL;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.internal.impl.ValueSpecificationImpl;

public class TupleSpecification extends ValueSpecificationImpl {

	private final EList<TupleItemValue> tupleItem;

	public TupleSpecification(TupleItemValue... tupleItem) {
		this.tupleItem = ECollections.asEList(tupleItem);
	}

	public EList<TupleItemValue> getTupleItem() {
		return this.tupleItem;
	}
}
