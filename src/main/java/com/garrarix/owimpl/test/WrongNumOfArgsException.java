package com.garrarix.owimpl.test;

/**
 * Thrown when a command of the test tool gets more or fewer arguments than its options call for.
 */
public class WrongNumOfArgsException extends Exception
{
	public WrongNumOfArgsException()
	{
		super("Wrong number of arguments");
	}
}
