package com.galtador.vslviewer.extension;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * this is a interface that allows a model element to be identified on an
 * ISelection argument passed on the {@link #convert(ISelection)} This
 * interface relies on the ExtensionPoint equivalent defined ID
 * 
 */
public interface VSLSelectionConverter {

	/**
	 * try to cast the parameter to a VSL expression
	 * 
	 * @param selection
	 * @return the expression associated to the selection or null if none
	 */
	public ValueSpecification convert(ISelection selection);

}
