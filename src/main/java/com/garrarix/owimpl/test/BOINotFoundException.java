package com.garrarix.owimpl.test;

/**
 * Thrown when a domain file has no business object of the requested name, or the business
 * object names no manager class.
 */
public class BOINotFoundException extends Exception
{
	public BOINotFoundException()
	{
		super("Business Object not found");
	}
}
