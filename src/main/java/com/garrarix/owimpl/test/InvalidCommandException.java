package com.garrarix.owimpl.test;

/**
 * Thrown for a command word of the test tool that is not gen, listm or exec; the message is the
 * word.
 */
public class InvalidCommandException extends Exception
{
	public InvalidCommandException(String command)
	{
		super(command);
	}
}
