/*
 * Pins down the labels and the child structure that VSLTreeNode builds for each kind of VSL
 * expression and UML literal. Most tests build a value, turn it into a node with create, and
 * flatten the node tree into one line with tree, so one assertEquals checks every label and the
 * nesting at once. makeRoot is checked for the extra root it adds. JUnit makes a new instance for
 * each test, so each test gets its own model and Real type.
 */
package com.galtador.vslviewer.treeObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.StringJoiner;

import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.DurationObservation;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.LiteralBoolean;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.LiteralUnlimitedNatural;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.TimeObservation;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.ValueSpecification;
import org.junit.Test;

import com.galtador.marte.vsl.VSLDate;

import VSL.CollectionSpecification;
import VSL.ConditionalExpression;
import VSL.DurationExpression;
import VSL.EnumerationSpecification;
import VSL.InstantExpression;
import VSL.IntervalSpecification;
import VSL.JitterExpression;
import VSL.LiteralDateTime;
import VSL.ObsCallExpression;
import VSL.OperationCallExpression;
import VSL.PropertyCallExpression;
import VSL.TupleItemValue;
import VSL.TupleSpecification;
import VSL.Variable;
import VSL.VariableCallExpression;

public class VSLTreeNodeTest {

	private static final UMLFactory UML = UMLFactory.eINSTANCE;

	private final Model model = UML.createModel();
	private final PrimitiveType real = this.model.createOwnedPrimitiveType("Real");

	/**
	 * Helpers for literals with a set value, which the tree prints as "Integer: n" and "Boolean:
	 * b".
	 */
	private static LiteralInteger integer(int value) {
		final LiteralInteger literal = UML.createLiteralInteger();
		literal.setValue(value);
		return literal;
	}

	private static LiteralBoolean bool(boolean value) {
		final LiteralBoolean literal = UML.createLiteralBoolean();
		literal.setValue(value);
		return literal;
	}

	/** the node's label, followed by its sub-nodes' in brackets */
	private static String tree(VSLTreeNode node) {
		// A leaf prints only its label and any other node prints "label [child, child]", so a node
		// A with leaf children B and C gives "A [B, C]". Children are visited without a null
		// check, so the tree passed in must have no null children.
		if (node.isLeaf()) {
			return node.getLabel();
		}
		final StringJoiner childs = new StringJoiner(", ", " [", "]");
		for (final VSLTreeNode child : node.getChilds()) {
			childs.add(tree(child));
		}
		return node.getLabel() + childs;
	}

	private static String describe(ValueSpecification value) {
		// create gives the value's own node, without the "value specification" root that makeRoot
		// adds.
		return tree(VSLTreeNode.create(value));
	}

	@Test
	public void makeRootMirrorsANestedExpression() {
		// The nested package K adds a segment to the property path; the unnamed model adds none.
		final Class owner = this.model.createNestedPackage("K").createOwnedClass("C", false);
		final Enumeration mode = this.model.createOwnedEnumeration("Mode");
		final VSLTreeNode root = VSLTreeNode.makeRoot(new CollectionSpecification(
				new PropertyCallExpression(owner.createOwnedAttribute("P", this.real)),
				new EnumerationSpecification(mode.createOwnedLiteral("FAST")),
				new LiteralDateTime(new VSLDate("2008/12/31 23:59:59"))));

		// The root is labelled "value specification" and has the collection as its one child;
		// items are numbered from 0, and the property shows its path and its type.
		assertEquals("value specification [Collection Specification [item 0=Property Call Expression [Property: K.C.P (Real)], "
				+ "item 1=Enumeration Mode: FAST, item 2=DateTime: 2008/12/31 23:59:59]]", tree(root));
	}

	@Test
	public void intervalShowsBracketsWithMinAndMax() {
		// The first flag opens the lower end and the second the upper one. An open lower end draws
		// ] and an open upper end draws [, so (true, false) gives ]..] and (false, true) gives
		// [..[.
		assertEquals("Interval Specification: ]..] [min=Integer: 1, max=Integer: 5]",
				describe(new IntervalSpecification(integer(1), integer(5), true, false)));
		assertEquals("Interval Specification: [..[ [min=Integer: 1, max=Integer: 5]",
				describe(new IntervalSpecification(integer(1), integer(5), false, true)));
	}

	@Test
	public void conditionalShowsConditionConsequenceAndAlternant() {
		assertEquals("Conditional Expression [condition=Boolean: true, consequence=Integer: 1, alternant=Integer: 2]",
				describe(new ConditionalExpression(bool(true), integer(1), integer(2))));
	}

	@Test
	public void operationCallPairsArgumentsPastTheReturnParameter() {
		final Class motor = this.model.createOwnedClass("Motor", false);
		final Operation operation = motor.createOwnedOperation("scale", null, null);
		operation.createOwnedParameter("result", this.real).setDirection(ParameterDirectionKind.RETURN_LITERAL);
		operation.createOwnedParameter("factor", this.real);
		operation.createOwnedParameter(null, this.real);
		final LiteralString receiver = UML.createLiteralString();
		receiver.setValue("m");

		// The arguments are (m, 2, 3). The first is the receiver. The return parameter shows as
		// "return Real" and takes no argument, so 2 goes to factor and 3 to the unnamed parameter,
		// whose entry has no name and no "=".
		assertEquals("Operation Call Expression [operation scale [return Real, receiver object = String: m, "
				+ "parameter factor=Integer: 2, parameter Integer: 3]]",
				describe(new OperationCallExpression(operation, receiver, integer(2), integer(3))));
		// With no parameters, only the receiver entry is left.
		assertEquals("Operation Call Expression [operation stop [receiver object = String: m]]",
				describe(new OperationCallExpression(motor.createOwnedOperation("stop", null, null), receiver)));
	}

	@Test
	public void variableCallShowsDirectionContextDatatypeAndInitialExpression() {
		final Variable x = new Variable("in", this.model.createOwnedClass("C", false), this.real, integer(0));
		x.setName("x");
		// The context's name prefixes the variable's, and a non-null initial expression adds a
		// child after the datatype.
		assertEquals("Variable Call Expression [in Variable: C.x [Datatype: Real, initial expression: Integer: 0]]",
				describe(new VariableCallExpression(x)));

		// This context class is in no model and has no name, so the label shows just y; a null
		// initial expression adds no child.
		final Variable y = new Variable("out", UML.createClass(), this.real, null);
		y.setName("y");
		assertEquals("out Variable: y [Datatype: Real]", describe(y));
	}

	@Test
	public void tupleItemsAreNamedByTheirAttributes() {
		final Class point = this.model.createOwnedClass("Point", false);
		final TupleSpecification tuple = new TupleSpecification(
				new TupleItemValue(point.createOwnedAttribute("x", this.real), integer(1)),
				new TupleItemValue(point.createOwnedAttribute("y", this.real), integer(2)));
		tuple.setType(point);
		// The tuple's type name joins the label, and each item reads "attribute = value".
		assertEquals("Tuple Specification Point [x = Integer: 1, y = Integer: 2]", describe(tuple));
	}

	@Test
	public void observationExpressionsTakeOneOrTwoEntries() {
		final ValueSpecification one = integer(1);
		final ValueSpecification two = integer(2);
		// One entry gives the bare label; two entries add a suffix for the kind: (instant +
		// Duration), (instant - Instant) or (instant, Instant).
		assertEquals("Instant Expression [Integer: 1]", describe(new InstantExpression(one)));
		assertEquals("Instant Expression (instant + Duration) [Integer: 1, Integer: 2]",
				describe(new InstantExpression(one, two)));
		assertEquals("Duration Expression [Integer: 1]", describe(new DurationExpression(one)));
		assertEquals("Duration Expression (instant - Instant) [Integer: 1, Integer: 2]",
				describe(new DurationExpression(one, two)));
		assertEquals("Jitter Expression [Integer: 1]", describe(new JitterExpression(one)));
		assertEquals("Jitter Expression (instant, Instant) [Integer: 1, Integer: 2]",
				describe(new JitterExpression(one, two)));
		// Three entries give a leaf, so tree prints the label alone, with no brackets.
		assertEquals("Jitter Expression", describe(new JitterExpression(one, two, one)));

		final TimeObservation t = UML.createTimeObservation();
		t.setName("t");
		// The occurrence index and the condition each add a child after the observation; when both
		// are null, only the observation is listed.
		assertEquals("Observation Call Expression [Time Observation t, occur index=Integer: 2, when Boolean: true]",
				describe(new ObsCallExpression(t, two, bool(true))));
		final DurationObservation d = UML.createDurationObservation();
		d.setName("d");
		assertEquals("Observation Call Expression [Duration Observation d]", describe(new ObsCallExpression(d, null, null)));
	}

	@Test
	public void unlimitedNaturalOfMinusOneIsShownAsStar() {
		final LiteralUnlimitedNatural natural = UML.createLiteralUnlimitedNatural();
		natural.setValue(-1);
		// -1 is shown as *. The same literal set to 5 shows 5, since a new node is created after
		// each setValue.
		assertEquals("UnlimitedNatural: *", VSLTreeNode.create(natural).getLabel());
		natural.setValue(5);
		assertEquals("UnlimitedNatural: 5", VSLTreeNode.create(natural).getLabel());
	}

	@Test
	public void rootWrapsNullForAnUnhandledType() {
		// An OpaqueExpression is not handled, yet makeRoot still returns a root whose single child
		// is null; VSLView filters that child out.
		final VSLTreeNode root = VSLTreeNode.makeRoot(UML.createOpaqueExpression());
		assertEquals(1, root.getChilds().size());
		assertNull(root.getChilds().get(0));
	}
}
