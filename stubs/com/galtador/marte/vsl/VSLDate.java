// Stand-in for the VSL plug-in's VSLDate, which can't be had here: a date-time literal as written.
package com.galtador.marte.vsl;

public class VSLDate {

	private final String text;

	public VSLDate(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return this.text;
	}
}
