package com.alrirex.dbgen.support;

public class Parsing {
	public Parsing() {}
	
	public static float parseFloat(final String val) {
		float f=0;
		try {
			// Parse float safely, defaulting to 0 if it's a bad number:
			f = Float.valueOf( val ).floatValue();
		}
		catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
		return f;
	}
	
	public static double parseDouble(final String val) {
		double d=0;
		try {
			// Parse double safely, defaulting to 0 if it's a bad number:
			d = Double.valueOf( val ).doubleValue();
		}
		catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
		return d;
	}
}
