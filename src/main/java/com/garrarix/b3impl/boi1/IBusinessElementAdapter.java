package com.garrarix.b3impl.boi1;

/**
 * Implemented by the business element behind a business object (BOI1), so that the document
 * manager can tell the business object class of an element.
 */
public interface IBusinessElementAdapter
{
	public Class getBusinessObjectClass();
}
