/*
 * Answers a double-click in a tree viewer by taking the first selected element and flipping its
 * expanded state through that same viewer.
 */
package com.galtador.vslviewer.views;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TreeSelection;

/** toggles the double-clicked node of the VSL Viewer's tree between expanded and collapsed */
public class DoubleCLickListener implements IDoubleClickListener {

	public DoubleCLickListener() {

	}

	@Override
	public void doubleClick(DoubleClickEvent event) {
		// The casts need a tree selection and a tree viewer. If several nodes are selected, only
		// the first one is toggled.
		Object element = ((TreeSelection) event.getSelection()).getFirstElement();
		final AbstractTreeViewer viewer = (AbstractTreeViewer) event.getViewer();
		viewer.setExpandedState(element, !viewer.getExpandedState(element));
	}

}
