/*
 * Expects the extension point to pass over a contribution naming a class that does not exist and
 * hand out the next one, this test's Converter. installRegistry builds an extension registry
 * outside OSGi from the plug-in's plugin.xml plus the inline XML in CONTRIBUTION and makes it the
 * default. VSLViewTest calls it too, so it does nothing when a registry is already installed in
 * the JVM.
 */
package com.galtador.vslviewer.extension;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.ValueSpecification;
import org.junit.Test;

public class ExtensionPointTest {

	/** the test's contribution: a class that does not exist, then the test's converter */
	private static final String CONTRIBUTION = "<plugin><extension point=\"com.galtador.vslview.SelectionConverter\">"
			+ "<converter class=\"com.galtador.vslviewer.extension.Missing\"/>"
			+ "<converter class=\"" + Converter.class.getName() + "\"/></extension></plugin>";

	/** returns the first element of a structured selection when it is a ValueSpecification */
	public static class Converter implements VSLSelectionConverter {

		@Override
		public ValueSpecification convert(ISelection selection) {
			// Same logic as the example's converter: it returns null for an empty selection or a
			// non-ValueSpecification, and throws ClassCastException for a selection that is not
			// structured.
			final Object first = ((IStructuredSelection) selection).getFirstElement();
			return first instanceof ValueSpecification ? (ValueSpecification) first : null;
		}
	}

	/** builds the registry outside OSGi, once a JVM, from the plug-in's plugin.xml and the test's contribution */
	public static synchronized void installRegistry() throws CoreException {
		// Outside OSGi getRegistry() is null until a default provider is set, and setting a second
		// one fails, so this check, under synchronized, lets every test class call
		// installRegistry.
		if (RegistryFactory.getRegistry() != null) {
			return;
		}
		final Object token = new Object();
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
		registry.addContribution(ExtensionPointTest.class.getResourceAsStream("/plugin.xml"),
				new RegistryContributor("1", "com.galtador.vslview", null, null), false, "plugin.xml", null, token);
		// Converter is named by getName(), the binary form ExtensionPointTest$Converter that class
		// loading needs for a nested class, and it is listed after the Missing class.
		registry.addContribution(new ByteArrayInputStream(CONTRIBUTION.getBytes(StandardCharsets.UTF_8)),
				new RegistryContributor("2", "test", null, null), false, "test", null, token);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
	}

	@Test
	public void aContributionThatFailsIsSkippedForTheNextConverter() throws CoreException {
		installRegistry();
		// Missing comes first in the contribution, so getting this Converter means the failure to
		// load Missing did not end the lookup.
		assertTrue(ExtensionPoint.instance().getConverter() instanceof Converter);
	}
}
