/*
 * Drives VSLView in a real SWT shell with no workbench. It installs the test registry, creates the
 * view's control, feeds selections by calling selectionChanged directly and reads the resulting
 * tree items. Each test starts with a conditional expression shown, and the shell is disposed
 * after each test, so a display must be available.
 */
package com.galtador.vslviewer.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.galtador.vslviewer.extension.ExtensionPointTest;

import VSL.ConditionalExpression;
import VSL.LiteralDefault;

public class VSLViewTest {

	private final Shell shell = new Shell(Display.getDefault());
	private final VSLView view = new VSLView();

	@Before
	public void open() throws CoreException {
		// The registry must exist before the first selectionChanged, which asks the extension
		// point for its converter on every call.
		ExtensionPointTest.installRegistry();
		this.view.createPartControl(this.shell);
		// The condition and alternant are UML null literals and the consequence is a VSL default
		// literal, which gives the labels "null" and "-".
		select(new ConditionalExpression(UMLFactory.eINSTANCE.createLiteralNull(), new LiteralDefault(),
				UMLFactory.eINSTANCE.createLiteralNull()));
	}

	@After
	public void close() {
		this.shell.dispose();
	}

	private void select(Object element) {
		// selectionChanged does not read the part, so null is passed.
		this.view.selectionChanged(null, new StructuredSelection(element));
	}

	private List<String> labels(TreeItem... items) {
		return Arrays.stream(items).map(TreeItem::getText).collect(Collectors.toList());
	}

	@Test
	public void showsTheSelectedExpressionUntilAnotherIsSelected() {
		final Tree tree = this.view.viewer.getTree();
		// TreeViewer creates child items only when a node is expanded, so expandAll is needed
		// before the condition, consequence and alternant items can be read.
		this.view.viewer.expandAll();
		// The "value specification" root is not shown, because getElements returns its children,
		// so the conditional is the top item.
		assertEquals(Arrays.asList("Conditional Expression"), labels(tree.getItems()));
		assertEquals(Arrays.asList("condition=null", "consequence=-", "alternant=null"), labels(tree.getItem(0).getItems()));

		// The converter returns null for a String, so the view keeps its previous input.
		select("not a VSL expression");
		assertEquals(Arrays.asList("Conditional Expression"), labels(tree.getItems()));

		// An unhandled type becomes a root with one null child, which the content provider filters
		// out, leaving no items.
		select(UMLFactory.eINSTANCE.createOpaqueExpression());
		assertEquals(0, tree.getItemCount());
	}

	@Test
	public void doubleClickExpandsANodeAndCollapsesItAgain() {
		final Tree tree = this.view.viewer.getTree();
		final Event event = new Event();
		event.item = tree.getItem(0);
		// A double-click reaches a Tree as SWT.DefaultSelection, which TreeViewer passes on to its
		// double-click listeners; event.item tells it which node was hit. No expandAll ran in this
		// test, so the item starts collapsed; the test expects the first event to expand it and
		// the second to collapse it.
		tree.notifyListeners(SWT.DefaultSelection, event);
		assertTrue(tree.getItem(0).getExpanded());
		tree.notifyListeners(SWT.DefaultSelection, event);
		assertFalse(tree.getItem(0).getExpanded());
	}
}
