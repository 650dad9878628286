package com.galtador.vslviewer.views;

import java.util.Objects;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.uml2.uml.ValueSpecification;

import com.galtador.vslviewer.extension.ExtensionPoint;
import com.galtador.vslviewer.extension.VSLSelectionConverter;
import com.galtador.vslviewer.treeObject.VSLTreeNode;

/**
 * The "VSL Viewer" view: follows the workbench selection and shows, as a tree,
 * the VSL expression that the contributed converter finds behind it.
 */
public class VSLView extends ViewPart implements ISelectionListener {

	/** the tree showing the expression */
	protected TreeViewer viewer;

	/** registers the view with the selection service */
	@Override
	public void init(IViewSite site) throws PartInitException {
		super.init(site);
		// This must be undone in dispose, or the page keeps calling this view after it is gone.
		site.getPage().addSelectionListener(this);
	}

	/** removes the view from the selection service */
	@Override
	public void dispose() {
		// Runs before super.dispose, while getSite() still returns the site.
		getSite().getPage().removeSelectionListener(this);
		super.dispose();
	}

	/** creates the tree, walking the nodes of a VSLTreeNode root */
	@Override
	public void createPartControl(Composite parent) {
		this.viewer = new TreeViewer(parent);
		this.viewer.setContentProvider(new ITreeContentProvider() {

			@Override
			public Object[] getElements(Object input) {
				// The input is the root made by VSLTreeNode.makeRoot. Its children become the top
				// items, so the root's own label is never shown.
				return getChildren(input);
			}

			@Override
			public Object[] getChildren(Object parent) {
				final VSLTreeNode node = (VSLTreeNode) parent;
				// a value that VSLTreeNode.create does not handle stands as a null child
				return node.isLeaf() ? new Object[0] : node.getChilds().stream().filter(Objects::nonNull).toArray();
			}

			@Override
			public Object getParent(Object element) {
				return null;
			}

			@Override
			public boolean hasChildren(Object element) {
				return !((VSLTreeNode) element).isLeaf();
			}
		});
		this.viewer.setLabelProvider(new LabelProvider() {

			@Override
			public String getText(Object element) {
				return ((VSLTreeNode) element).getLabel();
			}
		});
		this.viewer.addDoubleClickListener(new DoubleCLickListener());
	}

	/** shows the expression behind the selection, if the converter finds one */
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		final VSLSelectionConverter converter = ExtensionPoint.instance().getConverter();
		// With no converter contributed, every selection is ignored.
		if (converter == null) {
			return;
		}
		final ValueSpecification value = converter.convert(selection);
		// A null result keeps the current tree. Non-VSL selections therefore do not clear the
		// view.
		if (value != null) {
			// Each selection builds a new root, which replaces the whole tree, including its
			// expansion state.
			this.viewer.setInput(VSLTreeNode.makeRoot(value));
		}
	}

	/** focuses the tree */
	@Override
	public void setFocus() {
		this.viewer.getControl().setFocus();
	}
}
