// Stand-in for the Eclipse workbench, which can't be had here: it builds the extension registry
// outside OSGi, opens a window with sample selections beside the VSL Viewer, and hands each
// selection made to the view, as the workbench's selection service would.
package com.galtador.vslviewer.example;

import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.DurationObservation;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.TimeObservation;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.ValueSpecification;

import com.galtador.marte.vsl.VSLDate;
import com.galtador.vslviewer.extension.VSLSelectionConverter;
import com.galtador.vslviewer.views.VSLView;

import VSL.CollectionSpecification;
import VSL.ConditionalExpression;
import VSL.InstantExpression;
import VSL.IntervalSpecification;
import VSL.LiteralDateTime;
import VSL.LiteralReal;
import VSL.ObsCallExpression;
import VSL.OperationCallExpression;
import VSL.PropertyCallExpression;
import VSL.TupleItemValue;
import VSL.TupleSpecification;
import VSL.Variable;
import VSL.VariableCallExpression;

/**
 * main must be started with the project root as the working directory, because one of the two
 * contributions is read from a relative path.
 */
public class Example {

	/** the example's contribution: the first element of a structured selection, if it is a ValueSpecification */
	public static class Converter implements VSLSelectionConverter {

		@Override
		public ValueSpecification convert(ISelection selection) {
			// The cast is unchecked, so a selection that is not an IStructuredSelection throws
			// ClassCastException; the list listener in main always wraps its pick in a
			// StructuredSelection, so that never happens here.
			final Object first = ((IStructuredSelection) selection).getFirstElement();
			// An empty selection gives a null first element, and null fails instanceof, so it
			// returns null like any non-expression; VSLView.selectionChanged then keeps the
			// current tree, as the "not a VSL expression" sample shows.
			return first instanceof ValueSpecification ? (ValueSpecification) first : null;
		}
	}

	/** the sample selections, by name */
	private static Map<String, Object> samples() {
		final UMLFactory uml = UMLFactory.eINSTANCE;
		final Model model = uml.createModel();
		// Real is the one type shared by the parameters, attributes and variable below, so their
		// labels can name it.
		final PrimitiveType real = model.createOwnedPrimitiveType("Real");
		final Class motor = model.createOwnedClass("Motor", false);
		// LinkedHashMap keeps insertion order, so the list in main shows the samples in the order
		// they are put here.
		final Map<String, Object> samples = new LinkedHashMap<String, Object>();

		// The open flags are false, true: closed at 0 and open at 10, which the tree draws as
		// [..[.
		samples.put("conditional", new ConditionalExpression(uml.createLiteralBoolean(),
				new IntervalSpecification(new LiteralReal(0), new LiteralReal(10), false, true), uml.createLiteralNull()));

		final Operation scale = motor.createOwnedOperation("scale", null, null);
		// The return parameter comes first; the tree lists it as a return entry and pairs
		// arguments only with the parameters after it.
		scale.createOwnedParameter("result", real).setDirection(ParameterDirectionKind.RETURN_LITERAL);
		scale.createOwnedParameter("factor", real);
		scale.createOwnedParameter("offset", real);
		// The first argument is the receiver, here a property call on a Controller's motor
		// attribute; 2 and 0.5 then pair with factor and offset in that order.
		samples.put("operation call", new OperationCallExpression(scale,
				new PropertyCallExpression(model.createOwnedClass("Controller", false).createOwnedAttribute("motor", motor)),
				new LiteralReal(2), new LiteralReal(0.5)));

		final Class point = model.createOwnedClass("Point", false);
		final TupleSpecification tuple = new TupleSpecification(
				new TupleItemValue(point.createOwnedAttribute("x", real), new LiteralReal(1)),
				new TupleItemValue(point.createOwnedAttribute("y", real), new LiteralReal(2)));
		// The type gives the tuple node its label name, Point, while each item is named by its
		// attribute, x and y.
		tuple.setType(point);
		samples.put("tuple", tuple);

		samples.put("collection", new CollectionSpecification(new LiteralReal(1), new LiteralReal(2), new LiteralReal(3)));

		final Variable speed = new Variable("in", motor, real, new LiteralReal(0.5));
		// Direction, context and datatype come through the constructor but the name does not, so
		// setName is needed for the label to read Motor.speed.
		speed.setName("speed");
		samples.put("variable call", new VariableCallExpression(speed));

		final TimeObservation start = uml.createTimeObservation();
		start.setName("start");
		final DurationObservation delay = uml.createDurationObservation();
		delay.setName("delay");
		// Two entries make this an instant-plus-duration expression; the first observation call
		// has an occurrence index of 1 and no condition, the second has neither.
		samples.put("instant + duration", new InstantExpression(new ObsCallExpression(start, new LiteralReal(1), null),
				new ObsCallExpression(delay, null, null)));

		samples.put("date-time", new LiteralDateTime(new VSLDate("2008/12/31 23:59:59")));
		// A plain String, for which the converter returns null, so picking it leaves the previous
		// tree shown.
		samples.put("not a VSL expression", "plain text");
		return samples;
	}

	/** builds the registry, then opens the window and runs until it is closed */
	public static void main(String[] args) throws Exception {
		final Object token = new Object();
		// The same object serves as master and user token and is passed again to each
		// addContribution, which the registry checks against the token it was created with.
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
		// The plug-in's own plugin.xml comes from the classpath root; its contributor name is the
		// namespace its extension point is declared in, and the ids 1 and 2 keep the two
		// contributors apart.
		registry.addContribution(Example.class.getResourceAsStream("/plugin.xml"),
				new RegistryContributor("1", "com.galtador.vslview", null, null), false, "plugin.xml", null, token);
		// This path is relative to the working directory, so starting elsewhere makes
		// FileInputStream throw FileNotFoundException.
		registry.addContribution(new FileInputStream("example/plugin.xml"),
				new RegistryContributor("2", "example", null, null), false, "example", null, token);
		// From here on RegistryFactory.getRegistry() returns this registry; a default provider can
		// be set only once per JVM.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);

		final Display display = new Display();
		final Shell shell = new Shell(display);
		shell.setText("VSL Viewer example");
		// FillLayout lays the list and the view's tree, which is created next, side by side in
		// creation order.
		shell.setLayout(new FillLayout());
		// SINGLE allows at most one pick, which the listener below reads as element 0.
		final List list = new List(shell, SWT.SINGLE | SWT.BORDER);
		final Map<String, Object> samples = samples();
		samples.keySet().forEach(list::add);
		final VSLView view = new VSLView();
		// The view never gets a site, so init does not run and it joins no selection service; the
		// listener calls selectionChanged itself with a null part. createPartControl must come
		// before the first call, since selectionChanged sets input on the viewer created here.
		view.createPartControl(shell);
		// Each pick is looked up by its label and wrapped in a StructuredSelection, the form that
		// Converter casts to.
		list.addListener(SWT.Selection,
				event -> view.selectionChanged(null, new StructuredSelection(samples.get(list.getSelection()[0]))));
		shell.setSize(800, 400);
		shell.open();
		// The usual SWT loop: it dispatches pending events and sleeps when none are left, until
		// the shell is closed, and then the display is disposed.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}
}
