package com.garrarix.owimpl.test;

import com.garrarix.b3.dom.Document;

public class OutputGenerator
{

  private String		 m_methodName;
  private String		 m_BOIName;
  private String		 m_componentName;
  private String		 m_managerName;
  private String		 m_repFileName;
  private RepFileReader  m_repFileReader;
  private InputProcessor m_inp;
  /**
   * This method reads the Method, ComponentName and ManagerName from the
   * input XML, processes the input and appends the resulting document
   * element to execDoc.
   *
   * @param inputDoc 				XML containing MethodName and Inputs
   * @param execDoc 				Document receiving the result
   *
   * @returns true for successfull Execution
   */
  public boolean executeMethod(Document inputDoc,Document execDoc) throws Exception
  {

	// The three values are read in order; the first missing one ends the call with its own
	// message, and the cause is discarded.
	try
	{
	  m_methodName = XMLReader.getTextNodeValue(inputDoc, "Method");
	}
	catch(Exception e)
	{
	  throw new Exception(" Method Name not passed");
	}
	try
	{
		m_componentName = XMLReader.getTextNodeValue(inputDoc, "ComponentName");
	}
	catch(Exception e)
	{
		throw new Exception(" Component Name  not present");
	}
	try
	{
		m_managerName = XMLReader.getTextNodeValue(inputDoc, "ManagerName");
	}
	catch(Exception e)
	{
		throw new Exception(" Manager Name  not present");
	}

	// The whole input document goes to the processor, whose result root is appended to execDoc.
	m_inp = new InputProcessor(inputDoc);
	m_inp.processInput();
	execDoc.appendChild(m_inp.getDocument().getDocumentElement());

	// Always true; failures arrive as exceptions.
	return true;
  }

}
