package com.galtador.vslviewer.extension;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Contains the (unique) extension point. <br>
 * This extension point is referenced by the plugin.xml ("extension point" tag
 * declaration) <br>
 * The plugin.xml references relies on the "VSLSelectionConverter" interface
 * method.
 * 
 */

public class ExtensionPoint {

	/*
	 * the extension point id, as found in the plugin.xml This ID relies on the
	 * interface method
	 */
	private static final String EXTENSION_POINT_ID = "com.galtador.vslview.SelectionConverter";

	/* attribute holding the converter class */
	private static final String CLASS = "class";

	/** instance */
	protected static ExtensionPoint self = null;

	/** converter of the EP */
	VSLSelectionConverter converter = null;

	/** default constructor. Only one instance for the whole plugin */
	protected ExtensionPoint() {
		super();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry
				.getExtensionPoint(EXTENSION_POINT_ID);

		// Without the extension point the converter stays null, and getConverter() reports that as
		// "no converter".
		if (extensionPoint == null) {
			/* no converter is retrieved */
			return;
		}

		IExtension[] extensions = extensionPoint.getExtensions();

		for (int i = 0; i < extensions.length; i++) {
			IExtension extension = extensions[i];
			IConfigurationElement[] elements = extension
					.getConfigurationElements();
			// The first element that yields a non-null converter wins, and the return ends both
			// loops; elements after it are never instantiated.
			for (IConfigurationElement e : elements) {
				try {
					// on recupere la classe
					VSLSelectionConverter vslConverter = (VSLSelectionConverter) e
							.createExecutableExtension(CLASS);
					if (vslConverter == null) {
						continue;
					}
					// on garde la premiere trouvee
					this.converter = vslConverter;
					return;
				} catch (CoreException e1) {
					// A failing contribution is only printed, so the search goes on to the next
					// element instead of aborting the constructor.
					e1.printStackTrace();

				}
			}
		}
	}

	/**
	 * returns the instance. if no instance exists, one is created
	 * 
	 * @return the instance
	 */
	public static ExtensionPoint instance() {
		// Lazy creation with no synchronization: concurrent first calls could each build an
		// instance and scan the registry.
		if (self == null) {
			self = new ExtensionPoint();
		}
		return self;
	}

	/**
	 * returns the VSL converter
	 * 
	 * @return the converter or null
	 */
	public VSLSelectionConverter getConverter() {
		// May be null when no extension contributes a converter, so callers must test the result.
		return this.converter;
	}

}
