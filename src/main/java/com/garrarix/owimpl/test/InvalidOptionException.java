package com.garrarix.owimpl.test;

/**
 * Thrown for an option letter that the command does not take; the message is the letter, or
 * empty when a source option ('m' or 'r') is given twice.
 */
public class InvalidOptionException extends Exception
{
	public InvalidOptionException(String option)
	{
		super(option);
	}
}
