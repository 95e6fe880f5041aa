/*
 * Gates console debug output on a single shared static flag.
 */
package com.alrirex.dbgen;

public class Debug
{
	static public boolean on = false;

	static public void println(String msg)
	{
		if(on)
			System.out.println(msg);
	}
}
