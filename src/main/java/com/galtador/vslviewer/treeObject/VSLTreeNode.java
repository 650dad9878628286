package com.galtador.vslviewer.treeObject;

import VSL.ChoiceSpecification;
import VSL.CollectionSpecification;
import VSL.ConditionalExpression;
import VSL.DurationExpression;
import VSL.EnumerationSpecification;
import VSL.InstantExpression;
import VSL.IntervalSpecification;
import VSL.JitterExpression;
import VSL.LiteralDateTime;
import VSL.LiteralDefault;
import VSL.LiteralReal;
import VSL.ObsCallExpression;
import VSL.OperationCallExpression;
import VSL.PropertyCallExpression;
import VSL.TupleItemValue;
import VSL.TupleSpecification;
import VSL.Variable;
import VSL.VariableCallExpression;

import com.galtador.marte.vsl.VSLDate;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.DurationObservation;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.LiteralBoolean;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LiteralNull;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.LiteralUnlimitedNatural;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Observation;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TimeObservation;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * This class is a mirror of the VSL metamodel into a Java object hierarchy.
 * Each node contains:
 * <ul>
 * <li>a label</li>
 * <li>when relevant, a list of other nodes, corresponding the sub-nodes of the
 * model element of which this is the representative.</li>
 * </ul>
 * The hierarchy built using this class contains nodes for:
 * <ul>
 * <li>UML model elements (properties, operations, observations)</li>
 * <li>data types</li>
 * <li>VSL related model elements, i.e. expressions, elements handled by such
 * expressions</li>
 * </ul>
 * 
 */
public class VSLTreeNode {

	/** the label of the node */
	protected String label;

	/** the list of sub-nodes (may be null if there is 0 sub-node) */
	protected ArrayList<VSLTreeNode> childs = null;

	/** model element associated to this label */
	protected Element element;

	/** get the model element associated to this tree node */
	public Element getElement() {
		return element;
	}

	/** label of this node */
	public String getLabel() {
		return label;
	}

	/** set the label of this node */
	public void setLabel(String label) {
		this.label = label;
	}

	// -------------------------------------------------------------------------------------------------------------
	// A useful method
	// -------------------------------------------------------------------------------------------------------------

	/**
	 * @return true is this node is a leaf (i.e. has no sub-nodes)
	 */
	public boolean isLeaf() {
		// A null list and an empty list both count as a leaf, so callers can treat the two states
		// alike.
		if (childs == null || (childs.size() == 0)) {
			return true;
		} else {
			return false;
		}
	}

	/** get all sub-nodes */
	public ArrayList<VSLTreeNode> getChilds() {
		// Returns the live list, or null for nodes built without children; callers must check for
		// null before iterating.
		return childs;
	}

	/*
	 * ------------------------------------------------------------------------
	 * CONSTRUCTORS These constructors transform an EObject and its attributes
	 * into a node of the tree. A node is created for each EObject, and the
	 * attributes are represented by children nodes.
	 */

	/** Build a node for a LiteralDefault EObject */
	public VSLTreeNode(LiteralDefault vsl) {

		this.label = "-";
		element = vsl;
	}

	/** Build a node for a LiteralNull EObject */
	public VSLTreeNode(LiteralNull vsl) {
		this.label = "null";
		element = vsl;
	}

	/** Build a node for a LiteralInteger EObject */
	public VSLTreeNode(LiteralInteger vsl) {
		this.label = "Integer: " + vsl.integerValue();
		element = vsl;
	}

	/** Build a node for a LiteralString EObject */
	public VSLTreeNode(LiteralString vsl) {
		this.label = "String: " + vsl.stringValue();
		element = vsl;
	}

	/** Build a node for a LiteralReal EObject */
	public VSLTreeNode(LiteralReal vsl) {
		this.label = "Real: " + vsl.getValue();
		element = vsl;
	}

	/** Build a node for a LiteralBoolean EObject */
	public VSLTreeNode(LiteralBoolean vsl) {
		this.label = "Boolean: " + vsl.booleanValue();
		element = vsl;
	}

	/** Build a node for a LiteralDateTime EObject */
	public VSLTreeNode(LiteralDateTime vsl) {
		final VSLDate date = (VSLDate) vsl.getValue();
		this.label = "DateTime: " + date;
		element = vsl;
	}

	/** Build a node for a LiteralUnlimitedNatural EObject */
	public VSLTreeNode(LiteralUnlimitedNatural vsl) {
		String val;
		final int value = vsl.unlimitedValue();
		// A raw value of -1 is shown as the unbounded "*", so 5 reads "UnlimitedNatural: 5" and -1
		// reads "UnlimitedNatural: *".
		if (value == LiteralUnlimitedNatural.UNLIMITED) {
			val = "*";
		} else {
			val = "" + value;
		}
		this.label = "UnlimitedNatural: " + val;
		element = vsl;
	}

	/** Build a node for a EnumerationSpecification EObject */
	public VSLTreeNode(EnumerationSpecification vsl) {
		final EnumerationLiteral enumLiteral = vsl.getEnumLiteral();
		// Assumes the literal is set and owned by an enumeration; either being null throws here.
		final Enumeration enumeration = enumLiteral.getEnumeration();
		this.label = "Enumeration " + enumeration.getName() + ": " + enumLiteral.getName();
		element = vsl;

	}

	/** Build a node for a IntervalSpecification EObject */
	public VSLTreeNode(IntervalSpecification vsl) {
		// Brackets follow reversed-bracket notation: an open lower bound with a closed upper bound
		// gives "]..]".
		final String lower = vsl.isIsLowerOpen() ? "]" : "[";
		final String upper = vsl.isIsUpperOpen() ? "[" : "]";
		this.label = "Interval Specification: " + lower + ".." + upper;
		this.childs = new ArrayList<VSLTreeNode>();
		VSLTreeNode node = create(vsl.getMin());
		// Relabelling relies on create() returning a node; a min or max of an unhandled type makes
		// create() return null and this line throws.
		node.setLabel("min=" + node.getLabel());
		childs.add(node);
		node = create(vsl.getMax());
		node.setLabel("max=" + node.getLabel());
		childs.add(node);
		element = vsl;
	}

	/** Build a node for a CollectionSpecification EObject */
	public VSLTreeNode(CollectionSpecification vsl) {
		this.label = "Collection Specification";
		this.childs = new ArrayList<VSLTreeNode>();
		VSLTreeNode node = null;
		// Items are copied into an array so each child gets its index in the label, e.g. "item
		// 0=Integer: 3".
		final ValueSpecification[] vals = vsl.getItemValue().toArray(new ValueSpecification[0]);
		for (int i = 0; i < vals.length; i++) {
			node = create(vals[i]);
			node.setLabel("item " + i + "=" + node.getLabel());
			childs.add(node);
		}
		element = vsl;
	}

	/** Build a node for a TupleSpecification EObject */
	public VSLTreeNode(TupleSpecification vsl) {
		this.label = "Tuple Specification";
		if (vsl.getType() != null) {
			this.label += " " + vsl.getType().getName();
		}
		this.childs = new ArrayList<VSLTreeNode>();
		VSLTreeNode node = null;
		for (final TupleItemValue value : vsl.getTupleItem()) {
			node = create(value.getItemValue());
			// Each child is labelled with its tuple attribute name, so every tuple item must
			// reference an attribute.
			node.setLabel(value.getTupleAttribute().getName() + " = " + node.getLabel());
			childs.add(node);
		}
		element = vsl;
	}

	/** Build a node for a ChoiceSpecification EObject */
	public VSLTreeNode(ChoiceSpecification vsl) {
		this.label = "Choice Specification:";
		this.childs = new ArrayList<VSLTreeNode>();
		// Only the chosen alternative is shown; unlike the other expression constructors, this one
		// leaves the element field null.
		final VSLTreeNode node = create(vsl.getValue());
		node.setLabel("chosen alternative: " + vsl.getChoiceAttribute().getName() + " = " + node.getLabel());
		childs.add(node);
	}

	/** Build a node for a Variable EObject */
	public VSLTreeNode(Variable vsl) {
		String name = vsl.getName();
		// The context name is prefixed only when it is non-null and non-empty, so a variable x in
		// context C reads "C.x".
		if ((vsl.getContext() != null) && (vsl.getContext().getName() != null) && (vsl.getContext().getName().length() != 0)) {
			name = vsl.getContext().getName() + "." + name;
		}
		this.label = vsl.getDirection() + " Variable: " + name;
		this.childs = new ArrayList<VSLTreeNode>();
		// The datatype node is built directly, so a variable without a datatype throws in the
		// DataType constructor.
		VSLTreeNode node = new VSLTreeNode(vsl.getDatatype());
		node.setLabel("Datatype: " + node.getLabel());
		childs.add(node);
		final ValueSpecification initExpression = vsl.getInitExpression();
		if (initExpression != null) {
			node = create(initExpression);
			node.setLabel("initial expression: " + node.getLabel());
			childs.add(node);
		}
		element = vsl;
	}

	/** Build a node for a VariableCallExpression EObject */
	public VSLTreeNode(VariableCallExpression vsl) {
		this.label = "Variable Call Expression";
		this.childs = new ArrayList<VSLTreeNode>();
		this.childs.add(new VSLTreeNode(vsl.getDefiningVariable()));
		element = vsl;
	}

	/** Build a node for a PropertyCallExpression EObject */
	public VSLTreeNode(PropertyCallExpression vsl) {
		this.label = "Property Call Expression";
		this.childs = new ArrayList<VSLTreeNode>();
		this.childs.add(new VSLTreeNode(vsl.getDefiningProperty()));
		element = vsl;
	}

	/** Build a node for a ConditionalExpression EObject */
	public VSLTreeNode(ConditionalExpression vsl) {
		this.label = "Conditional Expression";
		this.childs = new ArrayList<VSLTreeNode>();
		VSLTreeNode node = create(vsl.getConditionExpr());
		node.setLabel("condition=" + node.getLabel());
		childs.add(node);
		node = create(vsl.getIfTrueExpr());
		node.setLabel("consequence=" + node.getLabel());
		childs.add(node);
		node = create(vsl.getIfFalseExpr());
		node.setLabel("alternant=" + node.getLabel());
		childs.add(node);
		element = vsl;
	}

	/** Build a node for a OperationCallExpression EObject */
	public VSLTreeNode(OperationCallExpression vsl) {
		this.element = vsl;
		this.label = "Operation Call Expression";
		this.childs = new ArrayList<VSLTreeNode>();
		final ValueSpecification[] args = vsl.getArgument().toArray(new ValueSpecification[0]);
		// All arguments are passed on; the operation node treats the first as the receiver and the
		// rest as parameters.
		childs.add(new VSLTreeNode(vsl.getDefiningOperation(), args));
	}

	/** Build a node for a datatype */
	public VSLTreeNode(DataType datatype) {
		this.label = datatype.getName();
		element = datatype;
	}

	/** Build a node for a property */
	public VSLTreeNode(Property property) {
		Namespace ptr = property.getNamespace();
		String fqn = property.getName();
		// Walks up the namespaces and stops below the Model, so the model name is left out; P in
		// class C of package K reads "K.C.P".
		while ((!(ptr instanceof Model)) && (ptr != null)) {
			fqn = ptr.getName() + "." + fqn;
			ptr = ptr.getNamespace();
		}
		// Only the label is set here; element stays null and a property with no type throws on
		// getType().getName().
		this.label ="Property: " + fqn + " (" + property.getType().getName() + ")";
	}

	/** Build a node for an operation */
	public VSLTreeNode(Operation operation, ValueSpecification[] args) {
		element = operation;
		this.childs = new ArrayList<VSLTreeNode>();

		// return type
		final Parameter returnResult = operation.getReturnResult();
		// A return type is shown only if the operation has a return result typed by a DataType.
		if (returnResult != null && returnResult.getType() instanceof DataType) {
			final DataType datatype = (DataType) returnResult.getType();
			final VSLTreeNode node = new VSLTreeNode(datatype);
			node.setLabel("return " + node.getLabel());
			childs.add(node);
		}

		// 'this' arg
		// args[0] is always the receiver, so an empty argument array throws here.
		VSLTreeNode node = create(args[0]);
		node.setLabel("receiver object = " + node.getLabel());
		childs.add(node);

		// parameters
		final ArrayList<Parameter> ownedParameters = new ArrayList<Parameter>(operation.getOwnedParameters());
		// The return parameter is removed so that args[i] maps to ownedParameters[i-1]; with args
		// of length 3, args[1] and args[2] pair with the first two remaining parameters.
		ownedParameters.remove(returnResult);
		for (int i = 1; i < args.length; i++) {
			node = create(args[i]);
			final Parameter param = ownedParameters.get(i - 1);
			// An unnamed parameter gets no "name=" prefix, only its value label.
			final String paramStr =
					param.getName() == null ? "" : param.getName() + "=";
					node.setLabel("parameter " + paramStr + node.getLabel());
					childs.add(node);
		}
		this.label = "operation " + operation.getName();
	}

	/** Build a node for an observation */
	protected VSLTreeNode(Observation observation) {
		element = observation;
		// Other observation kinds leave the label null.
		if (observation instanceof TimeObservation) {
			this.label = "Time Observation " + observation.getName();
		}
		if (observation instanceof DurationObservation) {
			this.label = "Duration Observation " + observation.getName();
		}
	}

	/** Build a node for a InstantExpression EObject */
	public VSLTreeNode(InstantExpression vsl) {
		this.element = vsl;
		this.label = "Instant Expression";
		this.childs = new ArrayList<VSLTreeNode>();
		final EList obsExpr = vsl.getObsExpr();
		// One entry is the instant itself and two entries are an instant plus a duration; any
		// other count leaves no children.
		if (obsExpr.size() == 1) {
			final ValueSpecification instant = (ValueSpecification) obsExpr.get(0);
			final VSLTreeNode node = create(instant);
			childs.add(node);
		} else if (obsExpr.size() == 2) {
			this.label += " " + "(instant + Duration)";
			final ValueSpecification instant = (ValueSpecification) obsExpr.get(0);
			final ValueSpecification duration = (ValueSpecification) obsExpr.get(1);
			VSLTreeNode node = create(instant);
			childs.add(node);
			node = create(duration);
			childs.add(node);
		}
	}

	/** Build a node for a DurationExpression EObject */
	public VSLTreeNode(DurationExpression vsl) {
		this.element = vsl;
		this.label = "Duration Expression";
		this.childs = new ArrayList<VSLTreeNode>();
		final EList obsExpr = vsl.getObsExpr();
		// One entry is the duration itself and two entries are the two instants; any other count
		// leaves no children.
		if (obsExpr.size() == 1) {
			final ValueSpecification duration = (ValueSpecification) obsExpr.get(0);
			final VSLTreeNode node = create(duration);
			childs.add(node);
		} else if (obsExpr.size() == 2) {
			this.label += " " + "(instant - Instant)";
			final ValueSpecification instant1 = (ValueSpecification) obsExpr.get(0);
			final ValueSpecification instant2 = (ValueSpecification) obsExpr.get(1);
			VSLTreeNode node = create(instant1);
			childs.add(node);
			node = create(instant2);
			childs.add(node);
		}
	}

	/** Build a node for a JitterExpression EObject */
	public VSLTreeNode(JitterExpression vsl) {
		this.element = vsl;
		this.label = "Jitter Expression";
		this.childs = new ArrayList<VSLTreeNode>();
		final EList obsExpr = vsl.getObsExpr();
		// Same one- or two-entry rule as the instant and duration expressions; other counts give a
		// node with no children.
		if (obsExpr.size() == 1) {
			final ValueSpecification duration = (ValueSpecification) obsExpr.get(0);
			final VSLTreeNode node = create(duration);
			childs.add(node);
		} else if (obsExpr.size() == 2) {
			this.label += " " + "(instant, Instant)";
			final ValueSpecification instant1 = (ValueSpecification) obsExpr.get(0);
			final ValueSpecification instant2 = (ValueSpecification) obsExpr.get(1);
			VSLTreeNode node = create(instant1);
			childs.add(node);
			node = create(instant2);
			childs.add(node);
		}
	}

	/** Build a node for a ObsCallExpression EObject */
	public VSLTreeNode(ObsCallExpression vsl) {
		this.element = vsl;
		this.childs = new ArrayList<VSLTreeNode>();
		this.label = "Observation Call Expression";
		VSLTreeNode node = null;
		final Observation observation = vsl.getObservation();
		// The Observation constructor is called directly because Observation is not a
		// ValueSpecification and create() cannot handle it.
		node = new VSLTreeNode(observation);
		childs.add(node);
		final ValueSpecification occurIndexExpr = vsl.getOccurIndexExpr();
		if (occurIndexExpr != null) {
			node = create(occurIndexExpr);
			node.setLabel("occur index=" + node.getLabel());
			childs.add(node);
		}
		final ValueSpecification conditionExpr = vsl.getConditionExpr();
		if (conditionExpr != null) {
			node = create(conditionExpr);
			node.setLabel("when " + node.getLabel());
			childs.add(node);
		}
	}

	// -------------------------------------------------------------------------------------------------------------
	// creation of the various types of nodes
	// The method create is called by the contructors for object nodes. This
	// method calls the correct constructor according to the type of object that
	// is to handle.
	// -------------------------------------------------------------------------------------------------------------

	/**
	 * Create the correct node for the given EObject, depending on the EObject's
	 * type; null if the type is not handled.
	 */
	public static VSLTreeNode create(ValueSpecification vsl) {
		// The checks are ordered and the first match wins; anything not listed, including null,
		// yields null.
		VSLTreeNode node = null;
		if (vsl instanceof LiteralBoolean) {
			node = new VSLTreeNode((LiteralBoolean) vsl);
			return node;
		}
		if (vsl instanceof LiteralReal) {
			node = new VSLTreeNode((LiteralReal) vsl);
			return node;
		}
		if (vsl instanceof LiteralString) {
			node = new VSLTreeNode((LiteralString) vsl);
			return node;
		}
		if (vsl instanceof LiteralInteger) {
			node = new VSLTreeNode((LiteralInteger) vsl);
			return node;
		}
		if (vsl instanceof LiteralUnlimitedNatural) {
			node = new VSLTreeNode((LiteralUnlimitedNatural) vsl);
			return node;
		}
		if (vsl instanceof LiteralNull) {
			node = new VSLTreeNode((LiteralNull) vsl);
			return node;
		}
		if (vsl instanceof LiteralDateTime) {
			node = new VSLTreeNode((LiteralDateTime) vsl);
			return node;
		}
		if (vsl instanceof LiteralDefault) {
			node = new VSLTreeNode((LiteralDefault) vsl);
			return node;
		}
		if (vsl instanceof EnumerationSpecification) {
			node = new VSLTreeNode((EnumerationSpecification) vsl);
			return node;
		}
		if (vsl instanceof PropertyCallExpression) {
			node = new VSLTreeNode((PropertyCallExpression) vsl);
			return node;
		}
		if (vsl instanceof VariableCallExpression) {
			node = new VSLTreeNode((VariableCallExpression) vsl);
			return node;
		}
		if (vsl instanceof Variable) {
			node = new VSLTreeNode((Variable) vsl);
			return node;
		}
		if (vsl instanceof OperationCallExpression) {
			node = new VSLTreeNode((OperationCallExpression) vsl);
			return node;
		}
		if (vsl instanceof ConditionalExpression) {
			node = new VSLTreeNode((ConditionalExpression) vsl);
			return node;
		}
		if (vsl instanceof IntervalSpecification) {
			node = new VSLTreeNode((IntervalSpecification) vsl);
			return node;
		}
		if (vsl instanceof CollectionSpecification) {
			node = new VSLTreeNode((CollectionSpecification) vsl);
			return node;
		}
		if (vsl instanceof TupleSpecification) {
			node = new VSLTreeNode((TupleSpecification) vsl);
			return node;
		}
		if (vsl instanceof ChoiceSpecification) {
			node = new VSLTreeNode((ChoiceSpecification) vsl);
			return node;
		}
		if (vsl instanceof InstantExpression) {
			node = new VSLTreeNode((InstantExpression) vsl);
			return node;
		}
		if (vsl instanceof JitterExpression) {
			node = new VSLTreeNode((JitterExpression) vsl);
			return node;
		}
		if (vsl instanceof DurationExpression) {
			node = new VSLTreeNode((DurationExpression) vsl);
			return node;
		}
		if (vsl instanceof ObsCallExpression) {
			node = new VSLTreeNode((ObsCallExpression) vsl);
			return node;
		}
		return null;
	}

	/** wraps an inner node under a "value specification" node */
	protected VSLTreeNode(VSLTreeNode inner) {
		this.label = "value specification";
		this.childs = new ArrayList<VSLTreeNode>();
		this.childs.add(inner);
	}

	/** builds a root node (containing the ValueSpecification) */
	public static VSLTreeNode makeRoot(ValueSpecification vsl) {
		final VSLTreeNode node = create(vsl);
		// The root always wraps a single child, which is null when create() does not handle the
		// value's type.
		return new VSLTreeNode(node);
	}

}
