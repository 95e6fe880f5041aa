package com.alrirex.dbgen;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * This class is used to write to a file.
 */

public class Output
{
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
	PrintWriter writer;
	protected transient int level;	
	protected final static String NEWLINE2 = "<NL>";
	protected final static String NEWLINE = " " + NEWLINE2 + " ";

	/**
	 * Add PropertyChangeListener.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChange.addPropertyChangeListener(listener);
	}

	/*
	 * Utility method to capitalise the first letter of the string.
	 */
	public static String capIt(String s)
	{
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	/**
	 * Print a comment.
	 */
	public void comment(boolean javadoc, String str)
	{
		final int LIMIT = 60;
		StringTokenizer st = new StringTokenizer(str);
		int bufferLen = LIMIT + 1;

		if(javadoc)
			iprint("/**");
		else
			iprint("/*");

		// Print the comment words
		while(st.hasMoreTokens())
		{
			String token = st.nextToken();
			boolean isNewline = token.equals(NEWLINE2);

			// Are we beyond the right margin?
			if(bufferLen > LIMIT || isNewline)
			{
				println("");
				iprint(" * ");
				bufferLen = 3 + level * 8;
			}

			if(!isNewline)
			{
				// Output the word
				print(token + " ");
				bufferLen += 1 + token.length();
			}
		}

		iprintln("");
		iprintln(" */");
	}


	/**
	 * reduce indentation by 1
	 */
	public void deindent()
	{
		if(level > 0)
			level --;
	}

	/**
	 * Support for triggering property change events.
	 */
	public void firePropertyChange(String property, Object oldValue, Object newValue)
	{
		propertyChange.firePropertyChange(property, oldValue, newValue);
	}

	/**
	 * increase indentation by 1
	 */
	public void indent()
	{
		level ++;
	}

	/**
	 * This internal method actually prints the indentation.
	 */
	protected void indentNow()
	{
		for(int i=0; i<level; i++)
			writer.print("\t");
	}

	/**
	 *Print with indentation
	 */
	public void iprint(String s)
	{
		indentNow();
		writer.print(s);
	}

	public void iprintln(String s)
	{
		indentNow();
		writer.println(s);
	}

	/**
	 * Print without indentation.
	 */
	public void print(String s)
	{
		writer.print(s);
	}

	public void println()
	{
		writer.println();
	}

	public void println(String s)
	{
		writer.println(s);
	}

	/**
	 * Remove a PropertyChangeListener.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChange.removePropertyChangeListener(listener);
	}

	public void setWriter(PrintWriter writer)
	{
		this.writer = writer;
	}
}
